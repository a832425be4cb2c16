package allavio.infiviz.actionflow

suspend fun ActionActivityViewModel.fetchCategoryWork() {
    // The title comes from the database, so it is published with postValue.
    val fetchedTitle = fetchCategoryFromDb()
    categoryTitle.postValue(fetchedTitle)
}

package allavio.infiviz.guidelines.models

/**
 * A section heading row of the guidelines list ("Guidelines", "Open actions from last session").
 */
class Heading(val title: String)

/*
 * Shows LanguageModel rows with a name, a round flag image, a default label and a background that
 * depends on the selection. A tap only passes the row's language code to the constructor callback.
 * The highlight changes only when selectAndSaveLanguage or updateLanguageSelection is called.
 * Those methods rewrite every isSelected flag through LanguageUtils and then redraw all rows.
 */
package allavio.infiviz.languageselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.databinding.RowLanguageListItemBinding
import allavio.infiviz.languageselection.data.model.LanguageModel

class LanguageSelectionAdapter(private val onLanguageItemSelected: (languageCode:String) -> Unit) :
    RecyclerView.Adapter<LanguageSelectionAdapter.LanguageSelectionViewHolder>() {
    
    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list does not notify the
     * RecyclerView by itself.
     */
    var languageModelList: ArrayList<LanguageModel> = arrayListOf()
    
    inner class LanguageSelectionViewHolder(val binding: RowLanguageListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(languageModel: LanguageModel){
            // Selected rows get the yellow border and others the gray one, set every bind so
            // recycled views match their new model.
            updateUI(this, languageModel.isSelected)
            binding.tvName.text = languageModel.languageName
            languageModel.flagUrl?.let {
                // If the URL fails to load, the india_flag drawable is shown instead, also cropped
                // to a circle.
                Glide.with(binding.root.context).load(it)
                    .error(R.drawable.india_flag)
                    .transform(CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.ivCountryFlag)
            }
            // Both branches set visibility so a reused view never keeps the label from a previous
            // row.
            if(languageModel.isDefault){
                binding.tvDefault.visibility = View.VISIBLE
            }else{
                binding.tvDefault.visibility = View.GONE
            }
            
            // The tap only reports the code; the highlight changes when the caller feeds it back
            // to selectAndSaveLanguage or updateLanguageSelection.
            binding.root.setOnClickListener {
                onLanguageItemSelected(languageModel.languageCode)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageSelectionViewHolder {
        val binding: RowLanguageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.row_language_list_item, parent, false)
        return LanguageSelectionViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: LanguageSelectionViewHolder, position: Int) {
        holder.bind(languageModelList[position])
    }
    
    private fun updateUI(grpHolder: LanguageSelectionViewHolder, isSelectedFromCampaignsArray: Boolean) {
        if (isSelectedFromCampaignsArray) {
            grpHolder.binding.rlMain.setBackgroundResource(R.drawable.border_selected_yellow_language)
        } else {
            grpHolder.binding.rlMain.setBackgroundResource(R.drawable.border_gray_language)
        }
    }

    override fun getItemCount(): Int {
        return languageModelList.size
    }
    
    fun selectAndSaveLanguage(languageCode:String){
        // A code missing from the list is still saved, with DEFAULT_LANGUAGE_NAME as its name:
        // "fr" with no matching row stores "fr" and "English".
        val selectedLanguageName = languageModelList.find { it.languageCode == languageCode }?.languageName ?: LanguageUtils.DEFAULT_LANGUAGE_NAME
        AllavioPreferences.saveLanguageCodeSelected(App.appInstance, languageCode)
        AllavioPreferences.saveLanguageNameSelected(App.appInstance, selectedLanguageName)
        updateLanguageSelection(languageCode)
    }
    
    fun updateLanguageSelection(languageCode: String){
        // Matching ignores case, so "EN" selects the "en" row and every other row is cleared; a
        // full redraw follows because any row may have changed.
        LanguageUtils.updateSelectedLanguageInTheList(languageModelList, languageCode)
        notifyDataSetChanged()
    }
    
    companion object{
        private const val TAG = "LanguageSelectionAdapter"
    }

    override fun getItemId(position: Int) = position.toLong()

}

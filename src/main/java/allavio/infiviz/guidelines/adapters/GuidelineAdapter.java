/*
 * Shows a mixed list of headings, guideline bullets and last-session open actions in a
 * RecyclerView. getItemViewType picks a layout resource id for each row, onCreateViewHolder
 * inflates that id directly, and the view holder keeps whichever binding type came back. setData
 * then fills the matching binding from the row's model. Guidelines with an image load it through
 * Glide and show a progress bar until the load ends. Clicks on the image or the zoom icon go to
 * the listener set by setListener, and update replaces the whole list.
 */
package allavio.infiviz.guidelines.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.OnItemClickListener;
import allavio.infiviz.databinding.GuidlineHeadingBinding;
import allavio.infiviz.databinding.GuidlineItemBinding;
import allavio.infiviz.guidelines.models.GuidelineActionModel;
import allavio.infiviz.guidelines.models.GuidelineModel;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidelineAdapter extends RecyclerView.Adapter<GuidelineAdapter.VH> {

    /**
     * Replaced as a whole by update; it starts empty so the adapter reports zero rows before the
     * first update.
     */
    List<GuidelineActionModel> mData = new ArrayList<>();
    /**
     * May be null. The click handlers check it when a click happens, so a listener set after
     * binding still receives clicks.
     */
    OnItemClickListener<GuidelineModel> listener;

    public void setListener(OnItemClickListener<GuidelineModel> listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so the inflated binding
        // class follows from it. A null parent means no layout params come from the RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, null, false);
        return new VH(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        GuidelineActionModel model = mData.get(position);
        // A row is a heading when it has a heading, or when it has neither a guideline nor an open
        // action. For example, a model holding only a guideline gives guidline_item, and a
        // completely empty model gives guidline_heading, which setData fills with the default
        // guideline title. This rule must match the branches of setData, because each branch
        // touches only one of the two bindings.
        return (model.getHeading() != null
                || (model.getGuideline() == null && model.getOpenActionLastSession() == null) ?
                R.layout.guidline_heading : R.layout.guidline_item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void update(ArrayList<GuidelineActionModel> guidelineModels) {
        // Keeps the caller's list itself, so changes the caller makes to it later appear on the
        // next bind. notifyDataSetChanged then rebinds every row.
        mData = guidelineModels;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder{
        /**
         * Only one of these two is set, depending on the layout inflated; the other stays null.
         */
        private GuidlineItemBinding binding;
        private GuidlineHeadingBinding headingBinding;
        public VH(ViewDataBinding binding) {
            super(binding.getRoot());
            // Any binding that is not a GuidlineItemBinding is cast to GuidlineHeadingBinding, so
            // only these two layouts can be passed here.
            if(binding instanceof GuidlineItemBinding){
                this.binding = (GuidlineItemBinding) binding;
            } else {
                this.headingBinding = (GuidlineHeadingBinding) binding;
            }
        }



        public void setData(GuidelineActionModel guidelineModel) {

            if(guidelineModel.getGuideline() != null){

                String text = guidelineModel.getGuideline().getValues();

                // Mandatory guidelines get a trailing asterisk; for example, "Wear gloves" becomes
                // "Wear gloves *".
                if(guidelineModel.getGuideline().isMandatory() ){
                    text += " *";
                }
                binding.tvBulletText.setText(text);

                // The image block is shown only when there is a non-empty URL and the guideline
                // asks for the image. Otherwise the image, zoom icon and progress bar are all
                // hidden, which also resets a recycled holder that showed an image before.
                if(!TextUtils.isEmpty(guidelineModel.getGuideline().getImageUrl()) && guidelineModel.getGuideline().isShowImage()) {
                    binding.ivImage.setVisibility(View.VISIBLE);
                    binding.ivZoom.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onClickItem(v, guidelineModel.getGuideline());
                        }
                    });
                    // The zoom icon reports the image view, not itself, as the clicked view, so
                    // the listener gets the same view for both kinds of click.
                    binding.ivZoom.setOnClickListener(view -> {

                        if (listener != null)
                            listener.onClickItem(binding.ivImage, guidelineModel.getGuideline());
                    });
                    Glide.with(binding.getRoot().getContext()).load(guidelineModel.getGuideline().getImageUrl()).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(binding.ivImage);
                } else {
                    binding.ivImage.setVisibility(View.GONE);
                    binding.ivZoom.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                }
            } else if(guidelineModel.getOpenActionLastSession() != null) {
                // Open-action rows use the item layout too, but they never show an image and get
                // no mandatory marker or click handler.
                binding.tvBulletText.setText(guidelineModel.getOpenActionLastSession().getValues());
                binding.progressBar.setVisibility(View.GONE);
                binding.ivImage.setVisibility(View.GONE);
                binding.ivZoom.setVisibility(View.GONE);

            } else {
                if(guidelineModel.getHeading() != null ){
                    headingBinding.heading.setText(guidelineModel.getHeading().getTitle());
                }else {
                    // With no heading, the title falls back to a localized guidelines string from
                    // StringResourceLanguageUtils.
                    headingBinding.heading.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.guildlines_screen_guideline));
                }
            }

        }
    }
}

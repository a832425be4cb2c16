/*
 * Lists open actions from the last session in a RecyclerView, with every row using the
 * layout_open_actions_last_session binding. update swaps in the caller's list and refreshes all
 * rows. setData hands the model to the binding, then sets the bullet text. When there is an image
 * to show, it loads the image with Glide and shows a progress bar meanwhile. Rows have no click
 * handling.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import allavio.infiviz.R;
import allavio.infiviz.databinding.LayoutOpenActionsLastSessionBinding;
import allavio.infiviz.guidelines.models.OpenActionLastSession;

import java.util.ArrayList;
import java.util.List;

public class OpenActionsAdapter extends RecyclerView.Adapter<OpenActionsAdapter.VH> {


    /**
     * Starts empty so no rows show until update is called; after that it is the caller's own list.
     */
    List<OpenActionLastSession> mData = new ArrayList<>();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the row takes no layout params from the RecyclerView when it is
        // inflated.
        LayoutOpenActionsLastSessionBinding binding = DataBindingUtil.inflate
                (LayoutInflater.from(parent.getContext()), R.layout.layout_open_actions_last_session, null, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void update(List<OpenActionLastSession> openActionLastSessions) {
        this.mData = openActionLastSessions;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {
        private final LayoutOpenActionsLastSessionBinding binding;

        public VH(LayoutOpenActionsLastSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(OpenActionLastSession openActionLastSession) {
            // Passes the model to the layout's binding variable; the bullet text is still set
            // explicitly below.
            binding.setModel(openActionLastSession);

            String text = openActionLastSession.getValues();

            // Mandatory actions get a trailing " *" on their text; for example, "Check valve"
            // becomes "Check valve *".
            if(openActionLastSession.getMandatory()){
                text += " *";
            }
            binding.tvBulletText.setText(text);

            // The image and progress bar are shown only for a non-empty URL with showImage true.
            // The else branch hides both, so a recycled row does not keep an image slot from an
            // earlier item.
            if(!TextUtils.isEmpty(openActionLastSession.getImageUrl()) && openActionLastSession.getShowImage()) {
                binding.ivImage.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                Glide.with(binding.getRoot().getContext()).load(openActionLastSession.getImageUrl()).addListener(new RequestListener<Drawable>() {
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
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Binds an image URI string from a data-binding layout attribute into an ImageView through Glide,
 * decoding it at a bounded size and falling back to a placeholder drawable when loading fails.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters

import android.net.Uri
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import allavio.infiviz.R

@BindingAdapter("capture_image_uri")
fun setUserImage(imgView: ImageView, imageUri: String?) {
    // A null URI loads nothing, so the view keeps whatever it showed before.
    imageUri?.let {
        Glide.with(imgView.context)
                .load(Uri.parse(imageUri))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .dontAnimate()
                .dontTransform()
                .apply(RequestOptions().override(200, 400))
                .error(R.drawable.ic_image_not_available)
                .into(imgView)
    }
}

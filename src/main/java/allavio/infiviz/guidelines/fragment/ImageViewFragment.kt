package allavio.infiviz.guidelines.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import allavio.infiviz.databinding.FragmentImageViewBinding
import com.bumptech.glide.Glide

/**
 * Full-screen, zoomable view of a guideline image, added by GuidelinesActivity with the image
 * address under "IMAGE_URI" in its arguments and put on the back stack; close (or back) pops it.
 */
class ImageViewFragment : Fragment() {

    private var binding: FragmentImageViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentImageViewBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Touches stay on the image instead of reaching the guideline list below.
        viewBinding.root.isClickable = true
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        Glide.with(this).load(arguments?.getString(IMAGE_URI)).into(viewBinding.image)
        viewBinding.closeBtn.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val IMAGE_URI = "IMAGE_URI"
    }
}

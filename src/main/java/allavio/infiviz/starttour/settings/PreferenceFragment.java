package allavio.infiviz.starttour.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.databinding.FragmentPreferenceBinding;
import allavio.infiviz.languageselection.LanguageUtils;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Preferences tab of NewSettingActivity: shows the app language and opens the language dialog
 * when it is tapped. The dialog's result comes back to the hosting activity.
 */
public class PreferenceFragment extends Fragment {

    private FragmentPreferenceBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPreferenceBinding.inflate(inflater, container, false);
        binding.tvLabelLanguage.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_select_language));
        binding.rlAppLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageUtils.Companion.showLanguageDialog(requireActivity(), true);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the name follows a language picked in the dialog.
        String languageName = AllavioPreferences.getLanguageNameSelected(requireContext());
        binding.tvLanguage.setText(languageName != null && !languageName.isEmpty() ? languageName : LanguageUtils.DEFAULT_LANGUAGE_NAME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

/*
 * Common base for the camera activities; it only forwards activity results to the language-aware
 * parent activity.
 */
package allavio.infiviz.camera;

import android.content.Intent;

import allavio.infiviz.LanguageBaseActivity;

public class BaseCameraActivity extends LanguageBaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

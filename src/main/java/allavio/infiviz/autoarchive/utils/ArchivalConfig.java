/*
 * Maps the photo and metadata archive preferences, read through the app-wide instance, into one of
 * three archiving modes.
 */
package allavio.infiviz.autoarchive.utils;

import allavio.infiviz.App;
import allavio.infiviz.SharedPreferences.AllavioPreferences;

public class ArchivalConfig {

    public static ArchivalConfig.Config getArchivalConfig() {
        if ( AllavioPreferences.isArchivePhotos(App.appInstance) &&
                AllavioPreferences.isArchiveMetadata(App.appInstance) ) {
            return ArchivalConfig.Config.ARCHIVE_PHOTOS_WITH_METADATA;
        } else if( AllavioPreferences.isArchivePhotos(App.appInstance) ) {
            return ArchivalConfig.Config.ARCHIVE_ONLY_PHOTOS;
        } else {
            return ArchivalConfig.Config.ARCHIVE_DISABLED;
        }
    }

    public enum Config {
        ARCHIVE_ONLY_PHOTOS, ARCHIVE_PHOTOS_WITH_METADATA, ARCHIVE_DISABLED,
    }
}

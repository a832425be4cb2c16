// Stand-in for ImagePicker (com.nguyenhoanglam.imagepicker, not served): only what this app uses, the
// picked-image model (the app's picker callback receives ArrayList<Image> and hands it on; nothing can be
// picked here, so the list it gets is empty). Parcelable like the real model so a list of them can travel
// in an Intent result.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    private Uri uri;
    private String name;
    private long bucketId;
    private String bucketName;

    public Image(Uri uri, String name, long bucketId, String bucketName) {
        this.uri = uri;
        this.name = name;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeLong(bucketId);
        dest.writeString(bucketName);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            return new Image(uri, in.readString(), in.readLong(), in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}

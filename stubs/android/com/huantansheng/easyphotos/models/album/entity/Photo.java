// Stand-in for EasyPhotos' com.huantansheng.easyphotos.models.album.entity.Photo: one picked image
// or video, passed back in the picker's result intent.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    /** content:// Uri of the media item. */
    public Uri uri;
    /** File path of the media item. */
    public String path;
    /** MIME type, e.g. "image/jpeg", "image/gif", "video/mp4". */
    public String type;
    public int width;
    public int height;
    /** Video length in milliseconds (0 for images). */
    public long duration;

    public Photo(Uri uri, String path, String type, int width, int height, long duration) {
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    protected Photo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

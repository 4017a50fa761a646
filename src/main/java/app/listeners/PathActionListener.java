package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.AlbumAdapter;

/**
 * Hands the row's path to the adapter's navigateToNextScreen on click.
 */
public final class PathActionListener implements View.OnClickListener {
    public final AlbumAdapter owner;
    public final String path;

    @Override
    public final void onClick(View view) {
        AlbumAdapter this_$receiver = owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        String $path = path;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($path, "$path");
        // The path is fixed at construction, so a rebound row needs a new listener.
        this_$receiver.navigateToNextScreen.onPhotoSelected($path);
    }

    public PathActionListener(AlbumAdapter albumAdapter, String path) {
        this.owner = albumAdapter;
        this.path = path;
    }
}

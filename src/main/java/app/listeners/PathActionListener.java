package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.AlbumAdapter;

/**
 * Hands the row's path to the adapter's navigateCallback on click.
 */
public final class PathActionListener implements View.OnClickListener {
    public final AlbumAdapter owner;
    public final String path;

    @Override
    public final void onClick(View view) {
        AlbumAdapter this_$receiver = owner;
        z8.Intrinsics.e(this_$receiver, "this$0");
        String $path = path;
        z8.Intrinsics.e($path, "$path");
        // The path is fixed at construction, so a rebound row needs a new listener.
        this_$receiver.navigateCallback.onPathSelected($path);
    }

    public PathActionListener(AlbumAdapter albumAdapter, String path) {
        this.owner = albumAdapter;
        this.path = path;
    }
}

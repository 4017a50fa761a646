/*
 * Carries an AlbumAdapter and one path fixed at construction; on click both are checked for null,
 * so a null path fails there before reaching the navigator's onPhotoSelected.
 */
package app.listeners;

import android.view.View;

import com.ixritro.gardenphotoframes.AlbumAdapter;

/**
 * Hands the row's path to the adapter's navigator on click.
 */
public final class PathActionListener implements View.OnClickListener {
    public final AlbumAdapter owner;
    public final String path;

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$path");
        owner.navigator.onPhotoSelected(path);
    }

    public PathActionListener(AlbumAdapter albumAdapter, String path) {
        this.owner = albumAdapter;
        this.path = path;
    }
}

package d7;

import android.view.View;

// SKELETON (issue 4)
public final class DoneClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public DoneClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
    }
}

package sticker

import android.graphics.drawable.Drawable
import com.ixritro.stickerview.StickerIconEvent

// SKELETON (issue 6)
class StickerIcon(val drawable: Drawable?, val gravity: Int) {
    var iconEvent: StickerIconEvent? = null
}

package sticker

import com.ixritro.stickerview.StickerView

// SKELETON (issue 6)
class AddStickerRunnable(val view: StickerView, val sticker: DrawableSticker) : Runnable {
    override fun run() {
        view.addSticker(sticker, 1)
    }
}

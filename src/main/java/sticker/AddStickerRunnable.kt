package sticker

import com.ixritro.stickerview.StickerView

/** Adds the sticker centred once the view has been laid out. */
class AddStickerRunnable(val view: StickerView, val sticker: DrawableSticker) : Runnable {
    override fun run() {
        view.addSticker(sticker, StickerView.POSITION_CENTER)
    }
}

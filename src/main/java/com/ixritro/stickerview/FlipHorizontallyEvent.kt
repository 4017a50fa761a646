package com.ixritro.stickerview

import android.view.MotionEvent

/** Mirrors the selected sticker left to right when the finger lifts from the icon. */
class FlipHorizontallyEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        stickerView.flipCurrentSticker()
    }
}

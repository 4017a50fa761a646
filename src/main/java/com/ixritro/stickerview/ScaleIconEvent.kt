package com.ixritro.stickerview

import android.view.MotionEvent

/** Dragging the icon scales and rotates the selected sticker about its centre. */
class ScaleIconEvent : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {}

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
        stickerView.zoomAndRotateCurrentSticker(event)
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {}
}

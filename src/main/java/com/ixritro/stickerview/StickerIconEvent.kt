package com.ixritro.stickerview

import android.view.MotionEvent

/** What a sticker icon does while a finger that went down on it moves and lifts. */
interface StickerIconEvent {
    fun onActionDown(stickerView: StickerView, event: MotionEvent)
    fun onActionMove(stickerView: StickerView, event: MotionEvent)
    fun onActionUp(stickerView: StickerView, event: MotionEvent)
}

package sticker

import android.graphics.drawable.Drawable

// SKELETON (issue 6)
class DrawableSticker(val drawable: Drawable)

package com.ixritro.stickerview

// SKELETON (issue 6)
class FlipHorizontallyEvent : StickerIconEvent

package com.ixritro.stickerview

// SKELETON (issue 6)
interface StickerIconEvent

package com.ixritro.stickerview

// SKELETON (issue 6)
class DeleteIconEvent : StickerIconEvent

package com.ixritro.cropimage

import androidx.appcompat.app.AppCompatActivity

// SKELETON (issue 9)
class CropImage : AppCompatActivity()

package b6

import com.ixritro.gardenphotoframes.PhotoBgMixActivity
import com.ixritro.gardenphotoframes.PortraitBgAdapter
import com.ixritro.gardenphotoframes.SecondActivity

/**
 * SecondActivity's background list: PortraitBgAdapter's fifteen portrait backgrounds, whose click
 * hands the drawable to onFrameSelected.
 */
fun FrameAdapter(listener: SecondActivity.FrameListener) = PortraitBgAdapter(object : PhotoBgMixActivity.Navigator {
    override fun onItemSelected(background: Int) = listener.onFrameSelected(background)
})

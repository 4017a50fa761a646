package b6

import com.ixritro.gardenphotoframes.Draw2Activity

/** Draw2Activity's style list: StyleAdapter's eight styles, handed to Draw2Activity's StyleListener. */
class StyleAdapter2(listener: Draw2Activity.StyleListener) : StyleAdapter(listener::onStyleSelected)

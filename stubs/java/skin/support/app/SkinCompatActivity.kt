// Stand-in for skin-support's SkinCompatActivity (skin.support, not served): an AppCompatActivity; the app's skin plugins (SkinConfigBuilder) do the skinning.
package skin.support.app

import androidx.appcompat.app.AppCompatActivity

open class SkinCompatActivity : AppCompatActivity()

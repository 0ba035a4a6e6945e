// The views of layout fragment_main as the Kotlin Android Extensions plugin (gone since Kotlin 1.8) gave them to MainFragment.
package kotlinx.android.synthetic.main.fragment_main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telnevan.pxkt.R

val Fragment.mainViewpager: ViewPager2 get() = requireView().findViewById(R.id.mainViewpager)

val Fragment.mainBottom: BottomNavigationView get() = requireView().findViewById(R.id.mainBottom)

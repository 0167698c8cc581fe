/*
 * Builds the main screen: a toolbar with white title text as the action bar, and a ViewPager whose
 * five pages come from a fragment adapter. The page count and the tab titles both come from the
 * page_titles string array, while getItem maps each position to one fragment, so the array order
 * must match the switch order. Only the page on screen is resumed, which is how callers can tell
 * the current page among the fragments that are kept alive.
 */
package com.jalvetra.jalvetra.Activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvetra.jalvetra.R;
import com.jalvetra.jalvetra.fragment.AutomationFragment;
import com.jalvetra.jalvetra.fragment.DecorFragment;
import com.jalvetra.jalvetra.fragment.HomeFragment;
import com.jalvetra.jalvetra.fragment.IndoorFragment;
import com.jalvetra.jalvetra.fragment.OutDoorFragment;

/**
 * The launcher: the catalogue's five pages in a ViewPager, Home first. The tab strip above them
 * shows the page titles and switches among them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager viewPager = findViewById(R.id.pager);
        // With this behaviour the pages beside the current one stay created but only started, so
        // isResumed is true for the shown page alone.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HomeFragment.newInstance();
                    case 1:
                        return IndoorFragment.newInstance();
                    case 2:
                        return OutDoorFragment.newInstance();
                    case 3:
                        return DecorFragment.newInstance();
                    // Position 4, and any position past it, gets Automation.
                    default:
                        return AutomationFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}

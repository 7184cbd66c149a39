package app.ads;

import b.j.a.h;
import b.j.a.n;
import b.j.a.y;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends y {

    private final List<h> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(n fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    public void addFragment(h fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public h c(int position) {
        return fragments.get(position);
    }

}

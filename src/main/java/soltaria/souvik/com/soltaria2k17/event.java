/*
 * Shows a scrolling list of event cards for one category picked by the launching intent. onCreate
 * splits the "index" extra on spaces, wires the collapsing toolbar, and builds a one-column
 * RecyclerView over eventList. It then calls prepareEvents, which fills eventList with hard-coded
 * entries for the category in indexParts[0] and refreshes the adapter. GridSpacingItemDecoration
 * and dpToPx supply the card spacing in pixels. indexParts must be set and the adapter attached
 * before prepareEvents runs, so the order of steps in onCreate matters.
 */
package soltaria.souvik.com.soltaria2k17;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class event extends AppCompatActivity{

    /**
     * Receives eventList at construction and is told to refresh once prepareEvents has added the
     * cards.
     */
    private eventsAdapter adapter;
    /**
     * Card data for the chosen category; it stays empty until prepareEvents adds to it.
     */
    private List<event_list> eventList;
    private RecyclerView recyclerView;
    /**
     * Space-separated tokens of the "index" extra; only the first token selects the category, and
     * the second is only logged.
     */
    private String[] indexParts;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // casts and setup calls that follow fail.
        setContentView(R.layout.event_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolba);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        // Needs extras holding an "index" string, or this line throws; for example "3 x" gives
        // indexParts {"3", "x"}.
        indexParts=intent.getExtras().getString("index").split(" ");
        // Reading indexParts[1] requires the extra to contain at least one space; a value such as
        // "3" alone makes this throw ArrayIndexOutOfBoundsException.
        Log.d(">>>> Retrofit Test",indexParts[0]+" "+indexParts[1]);
        initCollapsingToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_vie);

        eventList = new ArrayList<>();
        adapter = new eventsAdapter(this, eventList);

        // One span makes the grid a single vertical column, which matches the span count given to
        // the decoration below.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // The spacing is converted to pixels so the gap stays 10dp at every screen density;
        // includeEdge true puts the gap on the outer sides as well.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs after setAdapter so the refresh at the end of prepareEvents reaches the attached
        // adapter.
        prepareEvents();

        // A failure to load the backdrop image is only printed, so the event list still shows
        // without it.
        try {
            Glide.with(this).load(R.drawable.kritba).into((ImageView) findViewById(R.id.backdro));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Initializing collapsing toolbar
     * Will show and hide the toolbar title on scroll
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolba);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appba);

        appBarLayout.setExpanded(true);
        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // True while the collapsed-state title is applied, so the other title is set only once
            // per transition and not on every offset change.
            boolean isShow = false;
            // -1 marks the range as not yet read; the first callback reads it and later callbacks
            // reuse the cached value.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to minus the scroll range
                // when fully collapsed; with a range of 300, an offset of -300 sums to 0 and marks
                // full collapse.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("");
                    isShow = true;
                } else if(isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });

    }

    /**
     * Adding the events of the category chosen by the first part of the "index" extra
     */
    private void prepareEvents() {
        // Each branch declares covers with drawable ids in the same order as the entries it
        // builds, so covers[i] is the image of the i-th card added.
        if(indexParts[0].equals("0")){
            int[] covers = new int[]{
                    R.drawable.robo1,
                    R.drawable.robo2,
                    R.drawable.robo3};

            event_list a = new event_list("Robo Ranger", "In this event the bot has to go through the " +
                    "TRACK and has to dodge different obstacles before reaching the finishing line as " +
                    "fast as possible.",
                    "Mira Kapoor","+91 90000 00001",covers[0]);
            eventList.add(a);

            a = new event_list("Robo Soccer", "Is your bot capable of eleven players? Come and show" +
                    " your skills in the live arena!","","+91 90000 00002",covers[1]);
            eventList.add(a);

            a = new event_list("Concentrix", "To build a manually controlled robot which is capable of "+
                    "traversing the arena and lifting and placing objects in the instructed place.","",
                    "+91 90000 00003",covers[2]);
            eventList.add(a);

        }else if(indexParts[0].equals("1")){

            int[] covers=new int[]{
                    R.drawable.game1,
                    R.drawable.game2,
                    R.drawable.game3,
                    R.drawable.game4,
                    R.drawable.game5,
                    R.drawable.game6
            };

            event_list a=new event_list("FIFA 11","Ready to challenge your skills with someone who" +
                    " is better than you? Take your game to the next level in one on one matches!"
                    ,"Rohan Mitra","+91 90000 00004",covers[0]);
            eventList.add(a);

            a=new event_list("FIFA 15","Ready to challenge your skills with someone who" +
                    " is better than you? Take your game to the next level in one on one matches!"
                    ,"Kabir Sen","+91 90000 00005",covers[1]);
            eventList.add(a);

            a=new event_list("Counter Strike","Engage in realistic brand of terrorist warfare in " +
                    "this wildly popular team game. Take out enemy sites. Rescue hostages. Your role " +
                    "affects your team's success and vice versa.","Arjun Bose","+91 90000 00006",
                    covers[2]);
            eventList.add(a);

            a=new event_list("NFS","Race through the unknown roads and speed past turns to leave " +
                    "your opponents in dust. Dodge the police and do not let your opponents pass you."
                    ,"Dev Malhotra","+91 90000 00007",covers[3]);
            eventList.add(a);

            a=new event_list("Clash of Clans","Show case your skills in Attacking and " +
                    "Defending your village. Happy Clashing.","Nikhil Rao","+91 90000 00008",covers[4]);
            eventList.add(a);

            a=new event_list("Mini Militia","Get ready for an one shot down challenge",
                    "Ishan Verma","+91 90000 00009",covers[5]);
            eventList.add(a);

        }else if(indexParts[0].equals("2")){

            int[] covers=new int[]{
                    R.drawable.civil1,
                    R.drawable.civil2,
                    R.drawable.civil3
            };

            event_list a=new event_list("Concrete","Design and create your own High Strength Concrete" +
                    " to impress your friends!"
                    ,"Aditya Nair","+91 90000 00010",covers[0]);
            eventList.add(a);

            a=new event_list("Bridgetrix",
                    "The bridge making competition that would test your ability " +
                    "to design and construct the most efficient bridge is here.","Varun Iyer",
                    "+91 90000 00011",covers[1]);
            eventList.add(a);

            a=new event_list("Caddist","Analyse and Design are the motto of the competition." +
                    " Solve a problem and represent it with your CAD (Computer Aided Design) proficiency."
                    ,"Rahul Menon","+91 90000 00012",covers[2]);
            eventList.add(a);
        }else if(indexParts[0].equals("3")){

            int[] covers=new int[]{
                    R.drawable.code
            };

            event_list a=new event_list("Code It",
                    "Do you like to tinker with codes? " +
                    "Come join us on the coding adventure of a life time."
                    ,"Karan Joshi","+91 90000 00013",covers[0]);
            eventList.add(a);
        }else if(indexParts[0].equals("4")){

            int[] covers=new int[]{
                    R.drawable.electro
            };

            event_list a=new event_list("Electrocution",
                    "Prove your skills in electronics and circuitry. Answer a technical quiz" +
                    " to qualify for the event and pave your way for 2 rounds of exciting circuit making!"
                    ,"Siddharth Pillai","+91 90000 00014",covers[0]);
            eventList.add(a);
        }else if(indexParts[0].equals("5")){

            int[] covers=new int[]{
                    R.drawable.fun1,
                    R.drawable.fun2,
                    R.drawable.fun3
            };

            event_list a=new event_list("Paint Ball",
                    "There's nothing like a brush with death to make you feel alive. " +
                            "Play to survive. This is not a game."
                    ,"Tarun Kulkarni","+91 90000 00015",covers[0]);
            eventList.add(a);

            a=new event_list("Zorb Soccer",
                    "Wanna feel what is it like to be in a bubble." +
                            " Come here and try for yourself."
                    ,"Vikram Shetty","+91 90000 00016",covers[1]);
            eventList.add(a);

            a=new event_list("Archery",
                    "Get in the game. Explore your passions for archery."
                    ,"Neha Chopra","+91 90000 00017",covers[2]);
            eventList.add(a);

        }else if(indexParts[0].equals("6")){

            int[] covers=new int[]{
                    R.drawable.online1,
                    R.drawable.online2
            };

            event_list a=new event_list("Selfie",
                    "Wanna click another shot! Just submit your selfie and win yourself a gift" +
                            " hamper. Post it on #soltaria17selfie"
                    ,"Pooja Reddy","+91 90000 00018",covers[0]);
            eventList.add(a);

            a=new event_list("Cipher",
                    "Good at solving puzzles ? Solve these clues and get a chance to win exciting " +
                            "prizes and gift hampers."
                    ,"Pooja Reddy","+91 90000 00018",covers[1]);
            eventList.add(a);

        }else if(indexParts[0].equals("7")){

            int[] covers=new int[]{
                    R.drawable.foodfest
            };

            event_list a=new event_list("Food Fest",
                    ""
                    ,"Ravi Desai","+91 90000 00019",covers[0]);
            eventList.add(a);
        }else if(indexParts[0].equals("8")){

        }else if(indexParts[0].equals("9")){

        }

        // Runs for every category, including "8", "9" and unmatched values that add no cards, in
        // which case the list shows empty; it tells the adapter about the additions made above.
        adapter.notifyDataSetChanged();
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; position % spanCount gives an item's column, so it must not be zero.
         */
        private int spanCount;
        /**
         * Gap in pixels, shared between neighbouring items using integer division.
         */
        private int spacing;
        /**
         * When true, the outer left, right and top edges also get the full gap; when false, only
         * the gaps between items are added.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits each gap between its two neighbours so that every gap sums to spacing. With
         * spanCount 3, spacing 30 and includeEdge, the columns get left/right 30/10, 20/20 and
         * 10/30, so each inner gap is 10+20=30 and both outer edges are 30. Here spanCount is 1,
         * so every card gets spacing on the left, right and bottom, and only position 0 gets a top
         * gap.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; later rows get theirs from the bottom
                // offset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0, so the
                // outer edges stay flush and each inner gap is 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get the top gap instead, since this mode sets no bottom
                // offset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density; at density 2.0, 10dp becomes 20.0
        // and rounds to 20 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}

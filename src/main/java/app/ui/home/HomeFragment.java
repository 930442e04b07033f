/*
 * Builds the home menu screen of category buttons in three sections and routes every tap through
 * one onClick. Text-category buttons open CategoryActivity with a numeric smscategory and a name,
 * and image-category buttons open CategoryImageList with a CategoryIds constant and a title. Three
 * buttons switch the main pager to another page. The rest open the about screen, a rating page, a
 * share chooser or a search for other apps. No state is kept between taps; each tap builds a fresh
 * intent.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.ui.data.CategoryIds;

import com.padmavati.attitudestatus.R;
import com.ellara.attitudedpstatus.Activities.AboutUs;
import com.ellara.attitudedpstatus.Activities.CategoryActivity;
import com.ellara.attitudedpstatus.Activities.CategoryImageList;
import com.ellara.attitudedpstatus.Activities.MainActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds three sections. Each button is looked up inside its own section, so an
        // id placed in a different section returns null and the setOnClickListener call below
        // throws.
        View root = inflater.inflate(R.layout.fragment_image_feed, container, false);
        View homeLayout = root.findViewById(R.id.homeLayout);
        View dpLayout = root.findViewById(R.id.dpLayout);
        View shareLayout = root.findViewById(R.id.shareLayout);

        // Home section: three text categories and three shortcuts to pages of the main pager.
        Button shayari = homeLayout.findViewById(R.id.shayari);
        Button homeStatus = homeLayout.findViewById(R.id.homeStatus);
        Button homeJokes = homeLayout.findViewById(R.id.homeJokes);
        Button livePhotos = homeLayout.findViewById(R.id.livePhotos);
        Button instagramstatus = homeLayout.findViewById(R.id.instagramstatus);
        Button statussaver = homeLayout.findViewById(R.id.statussaver);


        // Image section: fourteen buttons, each mapped to one CategoryIds constant in onClick.
        Button dpLove = dpLayout.findViewById(R.id.dpLove);
        Button dpJokes = dpLayout.findViewById(R.id.dpJokes);
        Button dpShayari = dpLayout.findViewById(R.id.dpShayari);
        Button dpStatus = dpLayout.findViewById(R.id.dpStatus);
        Button dpFriendship = dpLayout.findViewById(R.id.dpFriendship);
        Button dpSad = dpLayout.findViewById(R.id.dpSad);
        Button dpMorning = dpLayout.findViewById(R.id.dpMorning);
        Button dpNight = dpLayout.findViewById(R.id.dpNight);
        Button dpInspire = dpLayout.findViewById(R.id.dpInspire);
        Button dpQuotes = dpLayout.findViewById(R.id.dpQuotes);
        Button dpBirthday = dpLayout.findViewById(R.id.dpBirthday);
        Button dpFunny = dpLayout.findViewById(R.id.dpFunny);
        Button dpSport = dpLayout.findViewById(R.id.dpSport);
        Button dpbollywood = dpLayout.findViewById(R.id.dpBollywood);
        // Share section: about, rate, share and other-apps actions.
        Button aboutUs = shareLayout.findViewById(R.id.aboutus);
        Button rateUs = shareLayout.findViewById(R.id.rateus);
        Button shareApp = shareLayout.findViewById(R.id.shareapp);
        Button otherApp = shareLayout.findViewById(R.id.othersapp);


        // All twenty-four buttons share this fragment as their listener, so a new button needs
        // both a registration here and a case in onClick.
        shayari.setOnClickListener(this);
        homeStatus.setOnClickListener(this);
        homeJokes.setOnClickListener(this);
        livePhotos.setOnClickListener(this);
        instagramstatus.setOnClickListener(this);
        statussaver.setOnClickListener(this);
        dpLove.setOnClickListener(this);
        dpJokes.setOnClickListener(this);
        dpShayari.setOnClickListener(this);
        dpStatus.setOnClickListener(this);
        dpFriendship.setOnClickListener(this);
        dpSad.setOnClickListener(this);
        dpMorning.setOnClickListener(this);
        dpNight.setOnClickListener(this);
        dpInspire.setOnClickListener(this);
        dpQuotes.setOnClickListener(this);
        dpBirthday.setOnClickListener(this);
        dpFunny.setOnClickListener(this);
        dpSport.setOnClickListener(this);
        dpbollywood.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        rateUs.setOnClickListener(this);
        shareApp.setOnClickListener(this);
        otherApp.setOnClickListener(this);

        // The buttons found above are not kept in fields, since onClick tells them apart by view
        // id alone.
        return root;
    }

    /**
     * Only defers to the superclass; no work here depends on the activity being created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Cases that break launch the intent they built through startActivity at the end. Cases that
     * switch tabs return early because they build no intent.
     */
    @Override
    public void onClick(View v) {

        Intent intent;
        // Dispatches by view id. The case labels need the R.id values to be compile-time
        // constants, as they are in an application module.
        switch (v.getId()) {

            // The values 3, 16 and 1 are the numeric smscategory ids for these three text screens;
            // CategoryClickListener sends the same smscategory and name keys.
            case R.id.shayari:
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 3);
                intent.putExtra("name", "Shayari");
                break;
            case R.id.homeStatus:
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 16);
                intent.putExtra("name", "Status");
                break;
            case R.id.homeJokes:
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 1);
                intent.putExtra("name", "Jokes");
                break;
            // The page indexes 1, 3 and 5 must match the page order of MainActivity's static
            // viewPager, which must already be set when the tap arrives or this call throws.
            case R.id.livePhotos:
                MainActivity.viewPager.setCurrentItem(1);
                return;
            case R.id.instagramstatus:
                MainActivity.viewPager.setCurrentItem(3);
                return;
            case R.id.statussaver:
                MainActivity.viewPager.setCurrentItem(5);
                return;
            // Each dp case passes a constant from CategoryIds plus the title shown by
            // CategoryImageList.
            case R.id.dpLove:
                // Unlike the text cases, these pass the keys CategoryId and title, so moving a
                // button between the two screens means changing its extras too.
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.love);
                intent.putExtra("title", "Love");
                break;
            case R.id.dpJokes:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.jokes);
                intent.putExtra("title", "Jokes");
                break;
            case R.id.dpShayari:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.shayari);
                intent.putExtra("title", "Shayari");
                break;
            case R.id.dpStatus:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.status);
                intent.putExtra("title", "Status");
                break;
            case R.id.dpFriendship:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.friendship);
                intent.putExtra("title", "Friendship");
                break;
            case R.id.dpSad:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.sad);
                intent.putExtra("title", "Sad");
                break;
            case R.id.dpMorning:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.goodMorning);
                intent.putExtra("title", "Good Morning");
                break;
            case R.id.dpNight:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.goodNight);
                intent.putExtra("title", "Good Night");
                break;
            case R.id.dpInspire:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.inspire);
                intent.putExtra("title", "Inspire");
                break;
            case R.id.dpQuotes:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.quotes);
                intent.putExtra("title", "Quotes");
                break;
            case R.id.dpBirthday:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.birthday);
                intent.putExtra("title", "Birthday");
                break;
            case R.id.dpFunny:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.funny);
                intent.putExtra("title", "Funny");
                break;
            case R.id.dpSport:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.sports);
                intent.putExtra("title", "Sports");
                break;
            case R.id.dpBollywood:
                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.bollywood);
                intent.putExtra("title", "Bollywood");
                break;
            // Opens the about screen with no extras.
            case R.id.aboutus:
                intent = new Intent(getActivity(), AboutUs.class);
                break;
            // Rate and other-apps both use ACTION_VIEW on a web URI, so the system picks whichever
            // installed app can view it.
            case R.id.rateus:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://bit.ly/exampleapp"));
                break;
            case R.id.shareapp:
                // Plain-text send intent carrying a fixed subject and a fixed message that
                // includes the app's link.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Messages");
                String shareMessage = "Hindi DP messages app for you. please download app from \n\n\nAttitude Dp Status - http://bit.ly/exampleapp";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser replaces the send intent, so startActivity starts the chooser and the
                // user picks a target each time.
                intent = Intent.createChooser(intent, "Share via");
                break;
            // Opens a store search listing the developer's other apps.
            case R.id.othersapp:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=en"));
                break;
            // A view id without a case does nothing, so a button registered above but missing here
            // stays silent.
            default:
                return;
        }
        // Reached only by the cases that break, each of which assigns intent first. An intent that
        // no app can handle makes startActivity throw ActivityNotFoundException, which is not
        // caught here.
        startActivity(intent);
    }
}

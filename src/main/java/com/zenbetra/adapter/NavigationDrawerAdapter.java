/*
 * Binds the navigation drawer's rows from two parallel lists, one giving each row's title and one
 * its icon, into a RecyclerView whose rows are shown or hidden according to stored preferences.
 * onBindViewHolder tints the row at the static selected_item index with a colour read from
 * preferences. It then matches the row's title against a fixed set of names to choose visibility
 * and margins, and attaches click listeners that pass a position or code back to the owning
 * FragmentDrawer. The Networking row instead flips the static isNetworkOpen flag and rebinds every
 * row, which opens or closes its sub-menu.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnovik.social.NavDrawerItem;
import com.ralnovik.social.R;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.Collections;
import java.util.List;

/**
 * Each row holds a title, an icon, an arrow and a collapsible sub-menu. The row count follows the
 * icon list, and the data list must be at least as long, because binding reads both lists at the
 * same position.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    /**
     * Index of the highlighted row. It starts at 1, so the second row is highlighted until
     * something changes it. It is public and static, so any code may set it, but a new value only
     * shows once the affected rows are rebound, because only onBindViewHolder reads it.
     */
    public static int selected_item = 1;
    /**
     * Whether the Networking sub-menu is expanded. Being static, the value is shared by every
     * adapter instance and outlives any one of them; the Networking row's click toggles it and
     * then rebinds everything.
     */
    public static boolean isNetworkOpen = false;
    boolean isActive;
    /**
     * Row titles, indexed by adapter position in step with icon; the constructor replaces the
     * empty default.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    /**
     * Row icons at the same positions as data. Only getIcons() is read from each entry, and this
     * list's size sets getItemCount.
     */
    List<NavDrawerItem> icon = Collections.emptyList();
    private LayoutInflater inflater;
    /**
     * Source of every preference read during binding. Each bind reads the values again, so a
     * changed preference takes effect on the next rebind.
     */
    private GeneralHelper generalHelper;
    /**
     * Owner that supplies the Context for inflating, resources and dp conversion, and receives
     * every navigation click.
     */
    private FragmentDrawer fragment;

    /**
     * Keeps the given lists by reference, so edits made to them elsewhere show up here once the
     * adapter is notified. The fragment must already be attached, because the inflater and the
     * helper are both built from its activity straight away.
     */
    public NavigationDrawerAdapter(FragmentDrawer fragment, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.fragment = fragment;

        // Built once from the fragment's activity and reused for every row inflated in
        // onCreateViewHolder.
        inflater = LayoutInflater.from(fragment.getActivity());
        this.data = data;
        this.icon = icon;
        generalHelper = new GeneralHelper(fragment.getActivity());
    }

    /**
     * Removes the row at position from both lists together, so titles and icons stay aligned, then
     * tells the RecyclerView that only that one item went away. An out-of-range position throws
     * from List.remove before any notification is sent.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a new nav_drawer_row without attaching it, because RecyclerView attaches the
        // view itself; passing parent still lets the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Rebuilds a row's whole appearance on every call, because RecyclerView reuses holders across
     * positions. The steps run in this order: colour by selection, set text and icon, build two
     * margin sets, apply the one matching title rule, reset and apply the Networking arrow state,
     * then attach new listeners. All compared titles differ even ignoring case, so at most one
     * title block matches a row, and the order of those blocks does not matter.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the row at selected_item gets the highlight. Every other bound row gets the
        // unselected colour, which also clears a highlight a recycled holder may still carry.
        if (position == selected_item) {
            // The stored event_color string is parsed with Color.parseColor, which accepts forms
            // such as #RRGGBB. The result colours the text and is also applied to the icon as a
            // colour filter.
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } else {
            // Unselected rows use the navigation_unselect colour resource for both the text and
            // the icon tint.
            holder.title.setTextColor(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
        }
        // Final so that the click listener created below can read this row's title when it fires.
        final NavDrawerItem current = data.get(position);
        holder.title.setText(current.getTitle());
        // The image comes from the icon list at the same position, which is why the two lists must
        // stay aligned.
        holder.icon.setImageResource(icon.get(position).getIcons());

        // Margins for a shown row: 25dp on the left and 16dp above and below, converted to pixels
        // for the current screen. At a density of 2.0, for example, that gives 50px on the left
        // and 32px above and below.
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 16), 0, convertDipToPixels(fragment.getActivity(), 16));


        // Margins for a hidden row: the same 25dp left inset but no vertical space. Both parameter
        // objects are created anew on each bind, so rows never share an instance.
        LinearLayout.LayoutParams params2
                = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 0), 0, convertDipToPixels(fragment.getActivity(), 0));

        // Always shown. Setting VISIBLE again matters because a recycled holder may come from a
        // row that had been hidden.
        if (current.getTitle().equalsIgnoreCase("Event Info")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }
        // Shown only when the quiz_show preference holds a non-empty string; otherwise every part
        // of the row is hidden and the tight margins are applied. Several later titles use the
        // same non-empty-string test, each with its own key.
        if (current.getTitle().equalsIgnoreCase("Quiz")) {
            if (!generalHelper.loadPreferences("quiz_show").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }
        if (current.getTitle().equalsIgnoreCase("KRA Opinion Board")) {
            if (!generalHelper.loadPreferences("kra_opinion").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Book Your Discussion Table")) {
            if (!generalHelper.loadPreferences("book_discussion_table").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }
        // Feedback Form shows when event_feedback holds non-empty text; Book Your Discussion Table
        // above uses book_discussion_table in the same way.
        if (current.getTitle().equalsIgnoreCase("Feedback Form")) {
            if (!generalHelper.loadPreferences("event_feedback").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("News Feed")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }

        // Conference Agenda, Schedule and Itinerary all follow the same schedule boolean, so that
        // one preference shows or hides all three together.
        if (current.getTitle().equalsIgnoreCase("Conference Agenda")) {
            if (generalHelper.loadBoolPreferences("schedule")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Schedule")) {
            if (generalHelper.loadBoolPreferences("schedule")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Team Score appears only once total_score holds non-empty text.
        if (current.getTitle().equalsIgnoreCase("Team Score")) {
            if (!generalHelper.loadPreferences("total_score").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }


        // Two conditions apply: the document preference must be non-empty, and the user's sub-role
        // must not equal the string "8". A matching sub-role hides the row even when documents
        // exist. All About You below follows the same two-step rule with its own key.
        if (current.getTitle().equalsIgnoreCase("Documents")) {
            if (!generalHelper.loadPreferences("document").equalsIgnoreCase("")) {

                if (generalHelper.loadPreferences(UtilityEventApp.USER_SUB_ROLE).equalsIgnoreCase("8")) {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(params2);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(params);
                }

            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Depends only on the sub-role: the row is hidden when the sub-role equals "8" and shown
        // for any other stored value. Edit Profile applies the same test.
        if (current.getTitle().equalsIgnoreCase("My Travel")) {
            if (generalHelper.loadPreferences(UtilityEventApp.USER_SUB_ROLE).equalsIgnoreCase("8")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Edit Profile")) {
            if (generalHelper.loadPreferences(UtilityEventApp.USER_SUB_ROLE).equalsIgnoreCase("8")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            }
        }

        // Other Programs, Hotels and Case Study each show only when their preference, programs,
        // logistics or case_study, holds non-empty text.
        if (current.getTitle().equalsIgnoreCase("Other Programs")) {
            if (!generalHelper.loadPreferences("programs").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Hotels")) {
            if (!generalHelper.loadPreferences("logistics").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("All About You")) {
            if (!generalHelper.loadPreferences("all_about_you").equalsIgnoreCase("")) {

                if (generalHelper.loadPreferences(UtilityEventApp.USER_SUB_ROLE).equalsIgnoreCase("8")) {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(params2);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(params);
                }


            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Unlike the non-empty checks, this row needs live_streaming to equal exactly "1"
        // (ignoring case). Any other value, including other non-empty ones, hides it. Help and
        // Info follows the same rule with is_help_info.
        if (current.getTitle().equalsIgnoreCase("Live Streaming")) {

            if (generalHelper.loadPreferences("live_streaming").equalsIgnoreCase("1")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Logout is always shown, like Event Info, News Feed, Attendees and the closing credit
        // row.
        if (current.getTitle().equalsIgnoreCase("Logout")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }


        if (current.getTitle().equalsIgnoreCase("Case Study")) {
            if (!generalHelper.loadPreferences("case_study").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Itinerary")) {
            if (generalHelper.loadBoolPreferences("schedule")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }


        if (current.getTitle().equalsIgnoreCase("Supporting Organizations")) {
            if (generalHelper.loadBoolPreferences("commitee_member")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // This title and a run of titles below are hidden unconditionally, with no preference
        // read. They still take a position in both lists, so the positions passed to onItemClicked
        // count them.
        if (current.getTitle().equalsIgnoreCase("Edelweiss Q&A")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Sponsorship Benefits")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("My Business Card")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Registration")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Assistant")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Who Should Attend")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Sponsorship Opportunities")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        // Rows gated through loadBoolPreferences, like this one, depend on a stored flag rather
        // than on whether a text value is present.
        if (current.getTitle().equalsIgnoreCase("Speakers")) {
            if (generalHelper.loadBoolPreferences("speakers")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Attendees")) {

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }
        // FAQ, Partners, My Meetings, Exhibitors, Sponsors and Gallery each follow one boolean
        // preference: faq_show, supporter, meeting_show, exhibitors, sponsors and gallery
        // respectively.
        if (current.getTitle().equalsIgnoreCase("FAQ")) {
            if (generalHelper.loadBoolPreferences("faq_show")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Resets the arrow and sub-menu to hidden, with the down image, on every row before the
        // Networking check. Without this, a holder recycled from an expanded Networking row would
        // carry its arrow and open sub-menu into another position.
        holder.ivArrow.setVisibility(View.GONE);
        holder.lnrMenu.setVisibility(View.GONE);
        holder.ivArrow.setImageResource(R.drawable.down_icon);
        // Networking is always shown with its arrow. The sub-menu and the arrow image follow
        // isNetworkOpen: up and open when expanded, down and closed when collapsed.
        if (current.getTitle().equalsIgnoreCase("Networking")) {

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
            holder.ivArrow.setVisibility(View.VISIBLE);
            if (isNetworkOpen) {
                holder.lnrMenu.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.drawable.up_icon);
            } else {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.ivArrow.setImageResource(R.drawable.down_icon);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Partners")) {
            if (generalHelper.loadBoolPreferences("supporter")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("My Meetings")) {
            if (generalHelper.loadBoolPreferences("meeting_show")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Live Polls and Polls are both hidden unconditionally. The polls entry in the Networking
        // sub-menu is a separate view that reports its own code.
        if (current.getTitle().equalsIgnoreCase("Live Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        // These two blocks hide their parts in a different order than the others, which makes no
        // difference because every part ends GONE before layout.
        if (current.getTitle().equalsIgnoreCase("Tweetwall")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("NearBy")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Get Involved")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Advertisement")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Exhibitors")) {
            if (generalHelper.loadBoolPreferences("exhibitors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }


        if (current.getTitle().equalsIgnoreCase("Highlights")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Sponsors")) {
            if (generalHelper.loadBoolPreferences("sponsors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        // Floor Plan needs a non-empty event_map value, checked for null first, and also the
        // static SHOW_MAP flag. If either check fails, the row is hidden.
        if (current.getTitle().equalsIgnoreCase("Floor Plan")) {
            String event_map = generalHelper.loadPreferences("event_map");
            if (event_map != null && !event_map.isEmpty() && UtilityEventApp.SHOW_MAP) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }


        if (current.getTitle().equalsIgnoreCase("Venue and City")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Gallery")) {
            if (generalHelper.loadBoolPreferences("gallery")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("E-Papers")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Awards")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Contact Us")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }

        if (current.getTitle().equalsIgnoreCase("Help and Info")) {
            if (generalHelper.loadPreferences("is_help_info").equalsIgnoreCase("1")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Powered by Hubilo")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }

        // A new listener replaces the earlier one on each bind, so a recycled holder reports the
        // position it was most recently bound to. The listener sits on relNavBar, so a row whose
        // relNavBar is GONE cannot be tapped.
        holder.relNavBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The networking row toggles its sub-menu instead of navigating
                if (current.getTitle().equalsIgnoreCase("Networking")) {

                    // Flips the shared flag. notifyDataSetChanged then rebinds every row, and the
                    // Networking row's bind shows or hides lnrMenu and swaps the arrow image based
                    // on the new value.
                    if (isNetworkOpen) {
                        isNetworkOpen = false;
                    } else {
                        isNetworkOpen = true;
                    }
                    notifyDataSetChanged();
                } else {
                    // Every other row reports its adapter position, which counts hidden rows as
                    // well, so the index matches the row's place in the data and icon lists.
                    fragment.onItemClicked(v, position);
                }
            }
        });

        // The sub-menu entries report fixed codes 51 to 55, one per entry, instead of a row
        // position. These listeners are attached on every row, but the entries can only be tapped
        // where lnrMenu is visible, which is the Networking row while it is expanded.
        holder.tvNearBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 51);
            }
        });


        holder.tvAttendees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 52);
            }
        });

        holder.txMyAppointments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 53);
            }
        });

        holder.txPolls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 54);
            }
        });

        holder.tvDiscussionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 55);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count includes rows hidden in onBindViewHolder; those rows still exist, only with
        // their content set to GONE.
        return icon.size();
    }

    /**
     * Converts density-independent pixels to whole pixels. Adding 0.5 before the int cast makes
     * positive values round to the nearest pixel instead of truncating. At density 1.5, 25dp gives
     * 37.5 + 0.5 = 38, and 16dp gives 24.0 + 0.5 = 24.5, which the cast turns into 24.
     */
    private int convertDipToPixels(Context c, float dips) {
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding only sets properties on
     * the cached references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon, ivArrow;
        RelativeLayout relNavBar;
        LinearLayout lnrMenu;
        TextView tvNearBy, tvAttendees, txMyAppointments, txPolls, tvDiscussionForum;


        /**
         * Every row layout holds the same set of views, including the five sub-menu entries,
         * whatever title the row later receives.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(com.facebook.R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
            lnrMenu = (LinearLayout) itemView.findViewById(R.id.lnrMenu);
            tvNearBy = (TextView) itemView.findViewById(R.id.tvNearBy);
            tvAttendees = (TextView) itemView.findViewById(R.id.tvAttendees);
            txMyAppointments = (TextView) itemView.findViewById(R.id.txMyAppointments);
            txPolls = (TextView) itemView.findViewById(R.id.txPolls);
            tvDiscussionForum = (TextView) itemView.findViewById(R.id.tvDiscussionForum);
        }
    }
}

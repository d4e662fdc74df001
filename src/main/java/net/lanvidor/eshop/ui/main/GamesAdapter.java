/*
 * Shows a mixed list of category headers, game rows, "show more" footers, plain text lines and
 * dividers in a RecyclerView, picking a view holder from each item's type code. The adapter reads
 * and rewrites the caller's list `data`. `backup()` copies it into `backup`, and the Filter builds
 * its results from that copy: a query string is parsed, game items are filtered by its criteria
 * and sorted by its keys, and `data` is then refilled with the result. Game rows open details on a
 * click, toggle the "wishlist" tag from their icons or a long-press menu, and report each tag
 * change through TagListener. `updateTags` brings in-memory tags in line with stored tag rows
 * while keeping "new" on each game that had it.
 */
package net.lanvidor.eshop.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.lanvidor.commons.recyclerview.RecyclerViewItem;
import net.lanvidor.commons.util.Dimensions;
import net.lanvidor.commons.util.Formatters;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.MainCategoryLayoutBinding;
import net.lanvidor.eshop.databinding.MainGameLayoutBinding;
import net.lanvidor.eshop.databinding.MainShowMoreLayoutBinding;
import net.lanvidor.eshop.model.Category;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.PriceDetails;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.room.model.TagEntity;
import net.lanvidor.eshop.ui.details.DetailsContext;
import net.lanvidor.eshop.util.CurrencyFormatter;
import net.lanvidor.eshop.util.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filterable: a serialized GameQuery passed to getFilter().filter(...) replaces the shown rows
 * with the filtered and sorted games, or restores the backup.
 */
public class GamesAdapter extends RecyclerView.Adapter implements Filterable {
    private static final Logger log = LoggerFactory.getLogger(GamesAdapter.class);

    /**
     * Type codes returned by RecyclerViewItem.getType() and handed back as viewType; any code not
     * listed here falls through to the game layout in onCreateViewHolder.
     */
    public final static int TYPE_CATEGORY = 1;
    public final static int TYPE_GAME = 2;
    public final static int TYPE_SHOW_MORE = 3;
    public final static int TYPE_TEXT = 4;
    public final static int TYPE_DIVIDER = 5;

    /**
     * Snapshot taken by backup() and read by performFiltering, which Android runs off the main
     * thread; it starts empty, so filtering before backup() yields an empty list.
     */
    private final List<RecyclerViewItem> backup = new CopyOnWriteArrayList<>();
    /**
     * The caller's own list, kept by reference: publishResults clears and refills this same
     * object, so the caller sees every change.
     */
    private final List<RecyclerViewItem> data;
    private final Picasso picasso;
    private final IntentManager intentManager;

    /**
     * Both listeners may stay null; each call site checks before calling.
     */
    private TagListener tagListener;
    private FilteredListener filteredListener;

    /**
     * Passed on to the details screen and to the shop link.
     */
    private Country country;
    /**
     * Needed when binding any game whose current price is non-zero or which is on sale; it has no
     * default.
     */
    private CurrencyFormatter currencyFormatter;
    /**
     * When set, game rows show the category's publisher line instead of the raw publisher.
     */
    private Category category;
    /**
     * Last popup opened by a long press, kept so dismiss() can close it; each new long press
     * replaces it.
     */
    private MenuPopupHelper popUpMenu;

    /**
     * The list is used as is, with no copy, and is later mutated by the filter.
     */
    public GamesAdapter(final Picasso picasso, final IntentManager intentManager, @NonNull final List<RecyclerViewItem> data) {
        this.picasso = picasso;
        this.intentManager = intentManager;
        this.data = data;
    }

    public void setCurrencyFormatter(final CurrencyFormatter currencyFormatter) {
        this.currencyFormatter = currencyFormatter;
    }

    public void setCountry(final Country country) {
        this.country = country;
    }

    public void setCategory(final Category category) {
        this.category = category;
    }

    public void setFilteredListener(final FilteredListener filteredListener) {
        this.filteredListener = filteredListener;
    }

    public void setTagListener(final TagListener tagListener) {
        this.tagListener = tagListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the overload so the same lookup also works on `backup`.
        return getItemViewType(data, position);
    }

    private int getItemViewType(final List<RecyclerViewItem> data, int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        // Shared margin for the text rows and the divider rows built below.
        final int padding = parent.getResources().getDimensionPixelSize(R.dimen.default_margin);

        switch (viewType) {
            case TYPE_CATEGORY:
                final MainCategoryLayoutBinding headerBinding = MainCategoryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new HeaderViewHolder(headerBinding);
                break;

            case TYPE_SHOW_MORE:
                final MainShowMoreLayoutBinding footerBinding = MainShowMoreLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new FooterViewHolder(footerBinding);
                break;

            case TYPE_TEXT:
                // Text rows are sized to their content, with margins on the left, top and right
                // and none on the bottom.
                final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.setMargins(padding, padding, padding, 0);

                final TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(textParams);
                holder = new TextViewHolder(textView);
                break;

            case TYPE_DIVIDER:
                // Full-width divider one dp tall, with the margin on all four sides.
                final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Dimensions.dpToPx(1));
                itemParams.setMargins(padding, padding, padding, padding);

                // Reads the theme's listDivider drawable; the TypedArray is recycled straight
                // after reading, as Android requires.
                final int[] atts = new int[]{android.R.attr.listDivider};
                final TypedArray typedArrayAttr = parent.getContext().obtainStyledAttributes(atts);
                final Drawable drawable = typedArrayAttr.getDrawable(0);
                typedArrayAttr.recycle();

                final View view = new View(parent.getContext());
                view.setLayoutParams(itemParams);
                view.setBackground(drawable);
                holder = new DividerViewHolder(view);
                break;

            // Unknown view types also land here, so onBindViewHolder will then read a GameResponse
            // from that item.
            case TYPE_GAME:
            default:
                MainGameLayoutBinding binding = MainGameLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new GameViewHolder(binding);

                // Listeners are attached once per holder, but holders are recycled, so each one
                // looks up the current position at click time rather than capturing a game.
                binding.getRoot().setOnClickListener(v -> {
                    final int position = holder.getAdapterPosition();
                    // NO_POSITION while the row is being replaced, e.g. by new filter results.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looks up the current `data`, which the filter may have rebuilt since this
                    // holder was bound.
                    final GameResponse selected = data.get(position).getValue(GameResponse.class);
                    showDetails(parent.getContext(), selected);
                });

                binding.icons.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final GameResponse selected = data.get(position).getValue(GameResponse.class);

                        // Toggles the tag on the in-memory game and flips the two icons at once,
                        // with no rebind; the listener is left to store the change.
                        if (!selected.hasTag("wishlist")) {
                            selected.addTag("wishlist");

                            binding.wishlistAdd.setVisibility(View.GONE);
                            binding.wishlistRemove.setVisibility(View.VISIBLE);

                            if (tagListener != null) {
                                tagListener.onTagAdded(selected, "wishlist");
                            }
                        } else {
                            selected.removeTag("wishlist");

                            binding.wishlistAdd.setVisibility(View.VISIBLE);
                            binding.wishlistRemove.setVisibility(View.GONE);

                            if (tagListener != null) {
                                tagListener.onTagRemoved(selected, "wishlist");
                            }
                        }
                    }
                });

                // Returning true consumes the long press, so the plain click handler does not also
                // fire; a row with no position returns false.
                binding.getRoot().setOnLongClickListener(v -> {
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    final GameResponse selected = data.get(position).getValue(GameResponse.class);
                    final int menu;

                    // The menu holds only the wishlist action that fits the current state, add or
                    // remove.
                    if (selected.hasTag("wishlist")) {
                        menu = R.menu.main_game_popup_wishlist_remove;
                    } else {
                        menu = R.menu.main_game_popup_wishlist_add;
                    }

                    // The reference is kept so dismiss() can close this menu later.
                    popUpMenu = Widgets.createPopUpMenu(parent.getContext(), binding.title, menu, item -> {
                        // Each handled action returns true; any other id returns false.
                        switch (item) {
                            case R.id.action_details:
                                showDetails(parent.getContext(), selected);
                                return true;

                            case R.id.action_share:
                                intentManager.shareGameLink(parent.getContext(), selected.getId());
                                return true;

                            case R.id.action_shop:
                                intentManager.visitShop(parent.getContext(), selected.getId(), country);
                                return true;

                            case R.id.action_wishlist_add:
                                selected.addTag("wishlist");

                                binding.wishlistAdd.setVisibility(View.GONE);
                                binding.wishlistRemove.setVisibility(View.VISIBLE);

                                if (tagListener != null) {
                                    tagListener.onTagAdded(selected, "wishlist");
                                }
                                return true;

                            case R.id.action_wishlist_remove:
                                selected.removeTag("wishlist");

                                binding.wishlistAdd.setVisibility(View.VISIBLE);
                                binding.wishlistRemove.setVisibility(View.GONE);

                                if (tagListener != null) {
                                    tagListener.onTagRemoved(selected, "wishlist");
                                }
                                return true;

                            default:
                                return false;
                        }
                    });

                    return true;
                });

                break;
        }

        return holder;
    }

    /**
     * Passes the details screen the currency code of the selected game's first price, plus the ids
     * of every game row now shown, in list order, and the subset tagged "new". The selected game
     * must have at least one price.
     */
    private void showDetails(final Context context, final GameResponse selected) {
        final DetailsContext detailsContext = new DetailsContext();
        detailsContext.setCurrencyCode(selected.getPrices().get(0).getCurrencyCode());

        // Only game rows count; headers, footers, text and dividers are skipped.
        for (int i = 0; i < data.size(); i = i + 1) {
            if (getItemViewType(data, i) == GamesAdapter.TYPE_GAME) {
                final GameResponse response = data.get(i).getValue(GameResponse.class);
                detailsContext.getGameIds().add(response.getId());
                if (response.hasTag("new")) {
                    detailsContext.getMarkedAsNew().add(response.getId());
                }
            }
        }

        intentManager.startDetailsActivity(context, selected, country, detailsContext);
    }

    /**
     * Does nothing if no long press has opened a menu; the reference is kept after dismissing.
     */
    public void dismiss() {
        if (popUpMenu != null) {
            Widgets.dismissPopUpMenu(popUpMenu);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each holder class reads the value type its item carries: a Category, an Integer
        // navigation id, a String, or a GameResponse. Divider holders need no binding.
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, data.get(position).getValue(Category.class));

        } else if (holder instanceof FooterViewHolder) {
            onBindFooterViewHolder((FooterViewHolder) holder, data.get(position).getValue(Integer.class));

        } else if (holder instanceof TextViewHolder) {
            onBindTextViewHolder((TextViewHolder) holder, data.get(position).getValue(String.class));

        } else if (holder instanceof GameViewHolder) {
            onBindGameViewHolder((GameViewHolder) holder, data.get(position).getValue(GameResponse.class));
        }
    }

    /**
     * Both texts come from string resource ids supplied by the category.
     */
    private void onBindHeaderViewHolder(final HeaderViewHolder holder, final Category category) {
        final Context context = holder.itemView.getContext();
        holder.binding.title.setText(context.getString(category.getMenuStringId()));
        holder.binding.subtitle.setText(context.getString(category.getSubtitleStringId()));
    }

    /**
     * resId is handed to Navigation, so a tap on the button navigates to that id.
     */
    private void onBindFooterViewHolder(final FooterViewHolder holder, final Integer resId) {
        holder.binding.button.setOnClickListener(Navigation.createNavigateOnClickListener(resId));
    }

    private void onBindTextViewHolder(final TextViewHolder holder, final String text) {
        holder.textView.setText(text);
    }

    /**
     * Holders are recycled, so every optional view is set to shown or hidden in both branches;
     * skipping either branch would carry state over from the previous game. The game needs at
     * least one price.
     */
    private void onBindGameViewHolder(final GameViewHolder holder, final GameResponse gameResponse) {
        final Context context = holder.itemView.getContext();
        final PriceDetails priceDetails = gameResponse.getPrices().get(0);

        // Visibility below still depends on the raw publisher, so a category line is hidden
        // whenever the publisher is null or empty.
        if (category != null) { // make a miniature subtitle by category
            holder.binding.publisher.setText(category.getPublisherLine(gameResponse));
        } else {
            holder.binding.publisher.setText(gameResponse.getDetails().getPublisher());
        }

        if (!Strings.isNullOrEmpty(gameResponse.getDetails().getPublisher())) {
            holder.binding.publisher.setVisibility(View.VISIBLE);
        } else {
            holder.binding.publisher.setVisibility(View.GONE);
        }

        holder.binding.title.setText(gameResponse.getDetails().getTitle());
        holder.binding.rating.setText(gameResponse.getScore());

        // A score of exactly zero hides the rating with INVISIBLE, which keeps its space in the
        // layout.
        if (gameResponse.getScore() == 0.0) {
            holder.binding.rating.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.rating.setVisibility(View.VISIBLE);
        }

        // Shows at most the first three genres, e.g. Action, RPG, Puzzle, Sports becomes "Action |
        // RPG | Puzzle"; a null or empty list hides the view.
        if (gameResponse.getDetails().getGenres() != null && !gameResponse.getDetails().getGenres().isEmpty()) {
            holder.binding.genres.setVisibility(View.VISIBLE);
            holder.binding.genres.setText(Joiner.on(" | ").join(gameResponse.getDetails().getGenres().subList(0, Math.min(3, gameResponse.getDetails().getGenres().size()))));
        } else {
            holder.binding.genres.setVisibility(View.GONE);
        }

        // The release date is in seconds.
        holder.binding.releaseDate.setText(Formatters.printMediumDate(gameResponse.getDetails().getReleaseDate() * 1000));

        // Hours are shown only when positive, and the icon and text show or hide together.
        if (gameResponse.getDetails().getLength() > 0) {
            holder.binding.length.setText(context.getString(R.string.txt_hours, gameResponse.getDetails().getLength()));
            holder.binding.icLength.setVisibility(View.VISIBLE);
            holder.binding.length.setVisibility(View.VISIBLE);
        } else {
            holder.binding.icLength.setVisibility(View.GONE);
            holder.binding.length.setVisibility(View.GONE);
        }

        // A current price of zero shows the "free" text in place of a formatted amount.
        if (priceDetails.getCurrentPrice() == 0)
            holder.binding.price.setText(context.getString(R.string.txt_free));
        else {
            holder.binding.price.setText(currencyFormatter.format(priceDetails.getCurrentPrice(), priceDetails.getCurrencyCode()));
        }

        // On sale, the price turns to the success color, the regular price is shown in brackets in
        // short form, and an HTML line gives the discount percentage and the end date, which is
        // scaled from seconds to milliseconds like the release date.
        if (priceDetails.isStillOnSale()) {
            holder.binding.price.setTextColor(context.getColor(R.color.colorSuccess));
            holder.binding.regularPrice.setVisibility(View.VISIBLE);
            holder.binding.regularPrice.setText("(" + currencyFormatter.formatShort(priceDetails.getRegularPrice(), priceDetails.getCurrencyCode()) + ")");

            Spanned saleEndsHtmlText = Html.fromHtml(context.getString(
                    R.string.txt_off,
                    priceDetails.getDiscountPercentage(),
                    Formatters.printMediumDate(priceDetails.getSaleEnds() * 1000)), 0);

            holder.binding.onSale1.setText(saleEndsHtmlText);
            holder.binding.onSale1.setVisibility(View.VISIBLE);
        } else {
            // Restores the price color from onSale1's color list, undoing the green a recycled
            // sale row may have left.
            holder.binding.price.setTextColor(holder.binding.onSale1.getTextColors());
            holder.binding.regularPrice.setVisibility(View.GONE);
            holder.binding.onSale1.setVisibility(View.GONE);
        }

        // With no URL the placeholder is set directly; otherwise Picasso shows the placeholder
        // until the image loads.
        if (gameResponse.getThumbnailUrl() != null) {
            picasso.load(gameResponse.getThumbnailUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.binding.thumbnail);
        } else {
            holder.binding.thumbnail.setImageDrawable(context.getDrawable(R.drawable.placeholder));
        }

        // Icons follow the tag each time the row is bound, which resets any icon change made by a
        // click on a recycled holder.
        if (gameResponse.hasTag("wishlist")) {
            holder.binding.wishlistAdd.setVisibility(View.GONE);
            holder.binding.wishlistRemove.setVisibility(View.VISIBLE);
        } else {
            holder.binding.wishlistAdd.setVisibility(View.VISIBLE);
            holder.binding.wishlistRemove.setVisibility(View.GONE);
        }

        if (gameResponse.hasTag("new")) {
            holder.binding.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.newTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Counts game rows only; headers, footers, text and dividers are left out.
     */
    public int getGameCount() {
        return (int) data.stream().map(i -> i.getType()).filter(i -> i == GamesAdapter.TYPE_GAME).count();
    }

    /**
     * Same count over the snapshot; comparing it with getGameCount() shows how many games the
     * current filter hides.
     */
    public int getBackupGameCount() {
        return (int) backup.stream().map(i -> i.getType()).filter(i -> i == GamesAdapter.TYPE_GAME).count();
    }

    /**
     * Shallow copy: both lists hold the same item objects. Call this after `data` is loaded and
     * before filtering, since all filter results come from here.
     */
    public void backup() {
        backup.clear();
        backup.addAll(data);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                // A query that cannot be parsed (null) or that sets nothing restores the whole
                // snapshot, headers and footers included.
                final GameQuery query = GameQuery.deserialize(constraint.toString());

                if (query == null || query.isPristine()) { // nothing to filter/sort
                    final FilterResults filterResults = new FilterResults();
                    // The snapshot list itself is returned; publishResults copies its items into
                    // `data`, so `backup` is not changed.
                    filterResults.values = backup;
                    filterResults.count = backup.size();
                    return filterResults;
                }

                // From here only game rows survive, so headers, text, dividers and footers drop
                // out of filtered results.
                final List<RecyclerViewItem> games = GamesAdapter.this.filter(query.getCriteria());
                final List<RecyclerViewItem> sorted = sort(games, query.getSortBy());
                final FilterResults filterResults = new FilterResults();
                filterResults.values = sorted;
                filterResults.count = sorted.size();

                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                // Runs on the main thread. The old rows are removed and that removal reported
                // before the new rows are added, so each notify call matches the list's size at
                // that moment.
                final List<RecyclerViewItem> filtered = (List<RecyclerViewItem>) filterResults.values;

                final int oldSize = data.size();
                // An empty list is left as it is, since a removal over zero rows has nothing to
                // report.
                if (oldSize > 0) {
                    data.clear();
                    notifyItemRangeRemoved(0, oldSize);
                }

                data.addAll(filtered);
                notifyItemRangeInserted(0, data.size());

                // Called after `data` is refilled, so the listener can read getGameCount() for the
                // new list.
                if (filteredListener != null) {
                    filteredListener.onFiltered();
                }
            }
        };
    }

    /**
     * Visits only rows now in `data`. For each game it gathers its tags from the stored rows with
     * the same game id, in list order, and rebinds only the rows whose tag list changed.
     */
    public void updateTags(final List<TagEntity> tags) {
        for (int i = 0; i < data.size(); i++) {
            final RecyclerViewItem item = data.get(i);
            if (item.getType() == TYPE_GAME) {
                final GameResponse selected = item.getValue(GameResponse.class);
                final List<String> currentTags = tags.stream()
                        .filter(tag -> tag.getGameId().equals(selected.getId()))
                        .map(TagEntity::getTag)
                        .collect(Collectors.toCollection(() -> new ArrayList<>()));

                // isNew takes the result of removing "new", so the comparison below is made
                // without it; both branches add it back.
                final boolean isNew = selected.removeTag("new");

                // List equality depends on order. E.g. game tags ["new","wishlist"] against stored
                // ["wishlist"]: with "new" removed they match, so there is no rebind and "new"
                // returns.
                if (!Objects.equals(selected.getTags(), currentTags)) {
                    selected.setTags(currentTags);

                    // After setTags, "new" is added back at the end of the list.
                    if (isNew) { // keep "new" tag
                        selected.addTag("new");
                    }

                    notifyItemChanged(i);
                } else {
                    if (isNew) { // keep "new" tag
                        selected.addTag("new");
                    }
                }
            }
        }
    }

    /**
     * Keeps only game rows from the snapshot that pass every criterion that is set; a null, false
     * or empty criterion does not restrict. Each check runs only while the game still passes, and
     * every range includes both ends, e.g. price range 0 to 20 keeps 20.0 but drops 20.01.
     */
    private List<RecyclerViewItem> filter(final GameQuery.Criteria criteria) {
        final List<RecyclerViewItem> games = new ArrayList<>();

        for (int i = 0; i < backup.size(); i = i + 1) {
            if (getItemViewType(backup, i) == GamesAdapter.TYPE_GAME) {
                final RecyclerViewItem item = backup.get(i);
                final GameResponse game = item.getValue(GameResponse.class);
                final PriceDetails priceDetails = game.getPrices().get(0);
                boolean add = true;

                if (criteria.getSearch() != null) {
                    // Matches anywhere in the title, ignoring case, e.g. "quest" matches "Star
                    // Quest".
                    add &= game.getDetails().getTitle().toLowerCase().contains(criteria.getSearch().toLowerCase());
                }

                if (add && criteria.isOnSale()) {
                    // Checks the first price entry only, as the other price checks below do.
                    add = priceDetails.isStillOnSale();
                }

                if (add && criteria.isDemoRequired()) {
                    add = game.getDetails().isDemoAvailable();
                }

                if (add && criteria.getRatingRange() != null) {
                    add = criteria.getRatingRange().getFrom() <= game.getScore() && criteria.getRatingRange().getTo() >= game.getScore();
                }

                if (add && criteria.getPriceRange() != null) {
                    add = criteria.getPriceRange().getFrom() <= priceDetails.getCurrentPrice() && criteria.getPriceRange().getTo() >= priceDetails.getCurrentPrice();
                }

                if (add && criteria.getDiscountRange() != null) {
                    add = criteria.getDiscountRange().getFrom() <= priceDetails.getDiscountPercentage() && criteria.getDiscountRange().getTo() >= priceDetails.getDiscountPercentage();
                }

                if (add && criteria.getGenres() != null && !criteria.getGenres().isEmpty()) {
                    // Passes if the game has at least one of the chosen genres; one without
                    // genres has none.
                    add = game.getDetails().getGenres() != null && game.getDetails().getGenres().stream().anyMatch(g -> criteria.getGenres().contains(g));
                }

                if (add && criteria.getPublishers() != null && !criteria.getPublishers().isEmpty()) {
                    // The publisher must equal one of the chosen names exactly, case included.
                    add = criteria.getPublishers().contains(game.getDetails().getPublisher());
                }

                if (add) {
                    games.add(item);
                }
            }
        }

        return games;
    }

    /**
     * Sorts in place the new list built by filter(), so the snapshot's order is not touched. Keys
     * apply in order: the first one that gives a non-zero result decides. E.g. [RATING descending,
     * TITLE ascending] orders games with equal scores by title.
     */
    private List<RecyclerViewItem> sort(final List<RecyclerViewItem> filtered, final List<Sort> sortBy) {
        if (sortBy != null && !sortBy.isEmpty()) {
            // Every item here is a game row, since filter() returns only those, so reading a
            // GameResponse holds for each.
            filtered.sort((item1, item2) -> {
                final GameResponse g1 = item1.getValue(GameResponse.class);
                final PriceDetails d1 = g1.getPrices().get(0);
                final GameResponse g2 = item2.getValue(GameResponse.class);
                final PriceDetails d2 = g2.getPrices().get(0);
                int result = 0;

                for (final Sort s : sortBy) {
                    switch (s.getType()) {
                        case TITLE:
                            // String.compareTo orders by character code, so upper-case titles sort
                            // before lower-case ones.
                            result = g1.getDetails().getTitle().compareTo(g2.getDetails().getTitle());
                            break;

                        case CURRENT_PRICE:
                            result = Double.compare(d1.getCurrentPrice(), d2.getCurrentPrice());
                            break;

                        case RATING:
                            result = Double.compare(g1.getScore(), g2.getScore());
                            break;

                        case DISCOUNT_PERCENTAGE:
                            result = Integer.compare(d1.getDiscountPercentage(), d2.getDiscountPercentage());
                            break;

                        // Compares the amount saved, regular price minus discount price, not the
                        // percentage.
                        case DISCOUNT:
                            result = Double.compare(
                                    d1.getRegularPrice() - d1.getDiscountPrice(),
                                    d2.getRegularPrice() - d2.getDiscountPrice());
                            break;

                        case RELEASE_DATE:
                            result = Long.compare(g1.getDetails().getReleaseDate(), g2.getDetails().getReleaseDate());
                            break;

                        case LENGTH:
                            result = Integer.compare(g1.getDetails().getLength(), g2.getDetails().getLength());
                            break;
                    }

                    if (result != 0) {
                        // Any direction other than ASC reverses the order for this key.
                        if (s.getDirection() != Sort.Direction.ASC) {
                            return Math.negateExact(result);
                        } else {
                            return result;
                        }
                    }
                }

                // Zero when all keys tie; List.sort is stable, so tied games keep their snapshot
                // order.
                return result;
            });
        }

        return filtered;
    }

    /**
     * Called after the in-memory tag and the icons have changed, from both the icon click and the
     * popup menu.
     */
    public interface TagListener {
        void onTagAdded(final GameResponse game, final String tag);

        void onTagRemoved(final GameResponse game, final String tag);
    }

    /**
     * Holds the category header binding so onBindHeaderViewHolder can set its title and subtitle.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final MainCategoryLayoutBinding binding;

        public HeaderViewHolder(@NonNull final MainCategoryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the footer binding whose button gets a navigation listener on each bind.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final MainShowMoreLayoutBinding binding;

        public FooterViewHolder(@NonNull final MainShowMoreLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the game row binding used both by the click listeners set at creation and by
     * onBindGameViewHolder.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {
        private final MainGameLayoutBinding binding;

        public GameViewHolder(@NonNull final MainGameLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Wraps the TextView built in code for TYPE_TEXT rows.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextViewHolder(@NonNull final TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Wraps the divider view; it has nothing to bind.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public DividerViewHolder(@NonNull final View view) {
            super(view);
            this.view = view;
        }
    }
}

/*
 * Feeds a RecyclerView with a mixed list of subtitle strings and PricePair entries, using one of
 * three row layouts per item. getItemViewType maps each item to a header, plain price or sale
 * price type, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on
 * the holder class to fill in the flag, prices and sale text. Price rows share the countries list
 * and the currency formatter, which must be set before binding. A long press on a price row opens
 * a popup whose shop action passes that row's game and country to the IntentManager, and the
 * latest popup is kept so dismiss can close it.
 */
package net.lanvidor.eshop.ui.details;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import net.lanvidor.commons.util.Formatters;
import net.lanvidor.eshop.R;
import net.lanvidor.eshop.databinding.DetailsPriceLayoutBinding;
import net.lanvidor.eshop.databinding.DetailsPriceSaleLayoutBinding;
import net.lanvidor.eshop.databinding.DetailsSubtitleLayoutBinding;
import net.lanvidor.eshop.model.Country;
import net.lanvidor.eshop.model.PriceDetails;
import net.lanvidor.eshop.navigation.IntentManager;
import net.lanvidor.eshop.util.CountryFlags;
import net.lanvidor.eshop.util.CurrencyFormatter;
import net.lanvidor.eshop.util.Widgets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prices adapter
 *
 */
public class PricesAdapter extends RecyclerView.Adapter {

    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 1;

    public static final int TYPE_PRICE = 2;

    public static final int TYPE_PRICE_SALE = 3;

    private static final Logger log = LoggerFactory.getLogger(PricesAdapter.class);

    /** The data */
    private final List<Object> data;

    /**
     * Has no default; it must be set through setCurrencyFormatter before any row with a non-zero
     * price is bound.
     */
    private CurrencyFormatter currencyFormatter;

    /** An {@link IntentManager} */
    private final IntentManager intentManager;

    /** The available countries */
    private List<Country> countries;

    /** A popup menu */
    private MenuPopupHelper popUpMenu;

    /**
     * Create a new adapter
     *
     * @param intentManager
     *            an {@link IntentManager}
     * @param data
     *            the items to display, subtitles and price pairs
     */
    public PricesAdapter(
            final IntentManager intentManager,
            final List<Object> data) {
        super();
        this.intentManager = intentManager;
        this.data = data;
    }

    /**
     * Sets the available countries
     *
     * @param countries
     *            the available countries
     */
    public void setCountries(final List<Country> countries) {
        // Each bound price row and the shop action look up their country here, so the list must
        // contain every country code used by the data.
        this.countries = countries;
    }

    public void setCurrencyFormatter(final CurrencyFormatter currencyFormatter) {
        this.currencyFormatter = currencyFormatter;
    }

    @Override
    public int getItemViewType(final int position) {

        final Object o = data.get(position);

        int ret = TYPE_HEADER;
        // Anything that is not a PricePair is treated as a header, so data must hold only Strings
        // and PricePairs, or the String cast in onBindViewHolder fails.
        if (o instanceof PricePair) {
            // Only the main price decides the layout; the alternate price's sale state is not
            // checked.
            ret = ((PricePair) o).getPrice().isStillOnSale() ? TYPE_PRICE_SALE : TYPE_PRICE;
        }

        return ret;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // itemRoot and priceView stay null for headers, so the long-click block below is
        // skipped for them.
        View itemRoot = null;
        View priceView = null;
        RecyclerView.ViewHolder vh;

        switch (viewType) {

        case TYPE_PRICE_SALE:
            final DetailsPriceSaleLayoutBinding bs = DetailsPriceSaleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemRoot = bs.getRoot();
            priceView = bs.price;
            vh = new PriceSaleViewHolder(bs);
            break;

        case TYPE_PRICE:
            final DetailsPriceLayoutBinding b = DetailsPriceLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            itemRoot = b.getRoot();
            priceView = b.price;
            vh = new PriceViewHolder(b);
            break;

        // Unknown view types fall back to the header layout.
        case TYPE_HEADER:
        default:
            final DetailsSubtitleLayoutBinding bh = DetailsSubtitleLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new HeaderViewHolder(bh);

        }

        // only price rows get the long-click popup, anchored on the price
        if (itemRoot != null && priceView != null) {
            itemRoot.setClickable(false);
            // Final copies are captured by the lambdas because priceView is reassigned above.
            final RecyclerView.ViewHolder boundHolder = vh;
            final View anchor = priceView;
            itemRoot.setOnLongClickListener(v -> {
                popUpMenu = Widgets.createPopUpMenu(parent.getContext(), anchor, R.menu.details_price_popup, itemId -> {

                    // The position is read when the menu item is chosen, not when the holder is
                    // created, because the holder is reused for other rows; only price rows get
                    // this listener, so the PricePair cast holds.
                    final int adapterPosition = boundHolder.getAdapterPosition();
                    final Object o = data.get(adapterPosition);
                    final PriceDetails price = ((PricePair) o).getPrice();
                    boolean ret = false;
                    // Only the shop action is handled; any other item id returns false.
                    switch (itemId) {

                    case R.id.action_shop:
                        final Country c = getCountry(price);
                        intentManager.visitShop(parent.getContext(), price.getGameId(), c);
                        ret = true;
                        break;
                    }
                    return ret;
                });
                // Returning true consumes the long press.
                return true;
            });
        }

        return vh;
    }

    public void dismiss() {
        // Each long press overwrites popUpMenu, so only the most recent popup is closed; before
        // the first long press there is nothing to dismiss.
        if (popUpMenu != null) {
            Widgets.dismissPopUpMenu(popUpMenu);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder class matches the view type chosen in getItemViewType, so each cast agrees
        // with the item at that position.
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, (String) data.get(position));
        } else if (holder instanceof PriceViewHolder) {
            onBindPriceViewHolder((PriceViewHolder) holder, (PricePair) data.get(position));
        } else if (holder instanceof PriceSaleViewHolder) {
            onBindPriceSaleViewHolder((PriceSaleViewHolder) holder, (PricePair) data.get(position));
        }
    }

    private void onBindPriceSaleViewHolder(final PriceSaleViewHolder holder, final PricePair pricePair) {
        final Context context = holder.itemView.getContext();
        final DetailsPriceSaleLayoutBinding binding = holder.binding;
        final PriceDetails pd = pricePair.getPrice();
        final PriceDetails altPd = pricePair.getAltPrice();

        final Country c = getCountry(pd);

        final int flag = CountryFlags.get(context, c.getCode());
        binding.flag.setImageResource(flag);
        // A zero main price shows the free text on both lines, and altPd is not formatted at all.
        if (pd.getCurrentPrice() == 0.0) {
            binding.price.setText(context.getString(R.string.txt_free));
            binding.altPrice.setText(context.getString(R.string.txt_free));
        } else {
            final String price = currencyFormatter.format(pd.getCurrentPrice(), pd.getCurrencyCode());
            binding.price.setText(price);
            // If the alternate current price formats as A and its regular price short-formats as
            // R, this line reads "A (R)".
            binding.altPrice.setText(currencyFormatter.format(altPd.getCurrentPrice(), altPd.getCurrencyCode()) + " (" +
                    currencyFormatter.formatShort(altPd.getRegularPrice(), altPd.getCurrencyCode()) + ')');
        }

        // getSaleEnds is treated as seconds and scaled to milliseconds with a long multiply;
        // txt_off receives the discount percentage and that date and is parsed as HTML.
        final Spanned onSaleText = Html.fromHtml(
                context.getString(
                        R.string.txt_off,
                        pd.getDiscountPercentage(),
                        Formatters.printMediumDate(pd.getSaleEnds() * 1000L)),
                Html.FROM_HTML_MODE_LEGACY);

        // Unlike the two price lines, the regular price and sale text are set even when the item
        // is free.
        holder.binding.regularPrice.setText("(" + currencyFormatter.formatShort(pd.getRegularPrice(), pd.getCurrencyCode()) + ")");
        binding.onSale1.setText(onSaleText);

    }

    private void onBindPriceViewHolder(final PriceViewHolder holder, final PricePair pricePair) {
        final Context context = holder.itemView.getContext();
        final DetailsPriceLayoutBinding binding = holder.binding;
        final PriceDetails pd = pricePair.getPrice();
        final PriceDetails altPd = pricePair.getAltPrice();

        final Country c = getCountry(pd);

        final int flag = CountryFlags.get(context, c.getCode());
        binding.flag.setImageResource(flag);
        if (pd.getCurrentPrice() == 0.0) {
            binding.price.setText(context.getString(R.string.txt_free));
            binding.altPrice.setText(context.getString(R.string.txt_free));
        } else {
            final String price = currencyFormatter.format(pd.getCurrentPrice(), pd.getCurrencyCode());
            binding.price.setText(price);
            // The plain row shows only current prices, with no regular price or sale text.
            binding.altPrice.setText(currencyFormatter.format(altPd.getCurrentPrice(), altPd.getCurrencyCode()));
        }

    }

    private void onBindHeaderViewHolder(final HeaderViewHolder holder, final String subtitle) {

        if (subtitle.isEmpty()) {
            holder.binding.subtitle.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled holder may have been hidden by an
            // earlier empty subtitle.
            holder.binding.subtitle.setVisibility(View.VISIBLE);
            holder.binding.subtitle.setText(subtitle);
        }

    }

    private Country getCountry(final PriceDetails pd) {
        // Matches the price's country code case-insensitively and takes the first hit;
        // Optional.get throws NoSuchElementException when nothing matches, and a null countries
        // list fails before that.
        return countries
                .stream()
                .filter(c -> c.getCode()
                        .equalsIgnoreCase(pd.getCountry()))
                .findFirst()
                .get();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Lombok generates accessors, equals, hashCode and toString plus the two-argument constructor;
     * price drives the layout choice, country lookup and shop link, while altPrice only feeds the
     * second price line.
     */
    @Data
    @AllArgsConstructor
    public static class PricePair {
        private PriceDetails price, altPrice;

        public static PricePair of(final PriceDetails price, final PriceDetails altPrice) {
            return new PricePair(price, altPrice);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder keeps its binding so the bind methods reach the row's views directly.
         */
        private final DetailsSubtitleLayoutBinding binding;

        public HeaderViewHolder(final DetailsSubtitleLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder {

        private final DetailsPriceLayoutBinding binding;

        public PriceViewHolder(final DetailsPriceLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public static class PriceSaleViewHolder extends RecyclerView.ViewHolder {

        private final DetailsPriceSaleLayoutBinding binding;

        public PriceSaleViewHolder(final DetailsPriceSaleLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

}

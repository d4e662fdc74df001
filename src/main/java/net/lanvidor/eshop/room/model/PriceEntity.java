/*
 * Maps one game's price in one country to a Room table row. The constructor builds the row from a
 * fetched price record and the game's response, and adds two derived scores. toPriceDetails turns
 * a stored row back into a price record.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import lombok.Data;
import lombok.NoArgsConstructor;
import net.lanvidor.eshop.model.GameResponse;
import net.lanvidor.eshop.model.PriceDetails;

/**
 * Country and game together form the key, so a game has at most one price row per country. The
 * gameId index backs the foreign key, and deleting a game row also deletes its price rows.
 */
@Data
@NoArgsConstructor
@Entity(tableName = PriceEntity.TABLE_NAME,
        primaryKeys = {"countryCode", "gameId"},
        indices = {@Index("gameId")},
        foreignKeys = @ForeignKey(
                entity = GameEntity.class, parentColumns = "id", childColumns = "gameId", onDelete = androidx.room.ForeignKey.CASCADE))
public class PriceEntity {
    public static final String TABLE_NAME = "prices";
    @NonNull
    private String countryCode;
    @NonNull
    private String gameId;
    private double currentPrice;
    private double regularPrice;
    private double discountPrice;
    private int discountPercentage;
    private long saleStarts;
    private long saleEnds;
    private boolean onSale;
    private double lowestPrice;
    private boolean newLowestPrice;

    /**
     * for each game, the score of the game multiplied by its discount percentage.
     */
    private double bargainScore;

    /**
     * for each game, a score that indicates how valuable it is. A high score suggests a game is
     * good, and/or cheap.
     */
    private double valueScore;


    public PriceEntity(@NonNull PriceDetails priceDetails, @NonNull GameResponse gameResponse) {
        this.countryCode = priceDetails.getCountry();
        this.gameId = priceDetails.getGameId();
        this.currentPrice = priceDetails.getCurrentPrice();
        this.regularPrice = priceDetails.getRegularPrice();
        this.discountPrice = priceDetails.getDiscountPrice();
        this.discountPercentage = priceDetails.getDiscountPercentage();
        this.saleStarts = priceDetails.getSaleStarts();
        this.saleEnds = priceDetails.getSaleEnds();
        this.onSale = priceDetails.isOnSale();
        this.lowestPrice = priceDetails.getLowestPrice();
        this.newLowestPrice = priceDetails.isNewLowestPrice();
        // Score times the whole-number percentage: a score of 80 at 25% off gives 2000, and an
        // undiscounted game gets 0.
        this.bargainScore = gameResponse.getScore() * priceDetails.getDiscountPercentage();
        // A free game would divide by zero here, so it gets the largest double instead, above any
        // finite ratio; a score of 80 at a price of 20 gives 4.
        if (priceDetails.getCurrentPrice() == 0) {
            this.valueScore = Double.MAX_VALUE;
        } else {
            this.valueScore = gameResponse.getScore() / priceDetails.getCurrentPrice();
        }
    }

    // Only the stored price fields are copied back, so the two scores are left out and no game
    // response is needed to read a row.
    public PriceDetails toPriceDetails() {
        PriceDetails ret = new PriceDetails();
        ret.setCountry(this.countryCode);
        ret.setGameId(this.gameId);
        ret.setCurrentPrice(this.currentPrice);
        ret.setRegularPrice(this.regularPrice);
        ret.setDiscountPrice(this.discountPrice);
        ret.setDiscountPercentage(this.discountPercentage);
        ret.setSaleStarts(this.saleStarts);
        ret.setSaleEnds(this.saleEnds);
        ret.setOnSale(this.onSale);
        ret.setLowestPrice(this.lowestPrice);
        ret.setNewLowestPrice(this.newLowestPrice);
        return ret;
    }

}

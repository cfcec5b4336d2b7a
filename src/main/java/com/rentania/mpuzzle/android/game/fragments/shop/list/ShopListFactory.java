/*
 * Builds the flat lists of ShopItem rows that the shop screens show: a featured list that pages
 * promo rows and product rows together, category product lists, promo-code result lists and an
 * offers list. Each public build method takes lists from the caller, sorts or trims them in place,
 * wraps each entry in a ShopItem and adds title, divider, message or empty-cell entries around
 * them. The featured list lays out promos and products one row per page, pads short rows with
 * empty cells and moves leftover products into the caller's recent list. The only state is the
 * coming-soon provider used by buildProductList.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.ContentPackage;
import app.model.CatalogEntity;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.game.fragments.shop.AvailabilityStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopListFactory {

    /**
     * Supplies the extra items appended by buildProductList when a coming-soon query is given.
     */
    private ComingSoonProvider mPromoSource;

    public ShopListFactory(ComingSoonProvider p_promoSource) {
        mPromoSource = p_promoSource;
    }

    /**
     * A hidden title gets the CATEGORY_EMPTY_TITLE type but keeps its text and subtitle.
     */
    private ShopItem createCategoryTitle(String p_title, @Nullable String p_subtitle, boolean p_isHidden) {
        ShopItem item = new ShopItem(p_isHidden ? ShopItem.ItemType.CATEGORY_EMPTY_TITLE : ShopItem.ItemType.CATEGORY_TITLE);
        item.title = p_title;
        item.subtitle = p_subtitle;
        return item;
    }

    /**
     * Puts higher popularity first; the Float box is needed to call compareTo on a primitive.
     */
    private static int compareByRatingDesc(Product p_p1, Product p_p2) {
        return ((Float) p_p2.getPopularity()).compareTo(p_p1.getPopularity());
    }

    /**
     * Puts the newest added time first.
     */
    private static int compareByNameDesc(Product p_p1, Product p_p2) {
        return p_p2.getAddedTime().compareTo(p_p1.getAddedTime());
    }

    /**
     * Puts higher weight first.
     */
    private static int compareByPriorityDesc(CatalogEntity p_p1, CatalogEntity p_p2) {
        return Integer.valueOf(p_p2.weight).compareTo(p_p1.weight);
    }

    /**
     * Puts lower level first.
     */
    private static int compareByCountAsc(Product p_p1, Product p_p2) {
        return ((Integer) p_p1.getLevel()).compareTo(p_p2.getLevel());
    }

    private static int compareByTitleDesc(Product p_p1, Product p_p2) {
        return p_p2.getAddedTime().compareTo(p_p1.getAddedTime());
    }

    /**
     * Subtraction cannot overflow because section ranks only range from 0 to 6.
     */
    private int compareBySectionOrder(ShopItem p_item1, ShopItem p_item2) {
        return getSectionOrder(p_item1) - getSectionOrder(p_item2);
    }

    /**
     * Sorts the promos by weight in place, then cuts the list at the end of the row holding the
     * first weight-1 promo. For example, with 3 cells and the first weight-1 promo at index 4, 4 %
     * 3 is 1, so the cut is 3 * (4 / 3 + 1) = 6. With no weight-1 promo the whole list is kept.
     * The result is a subList view of the sorted input.
     */
    private @NonNull List<CatalogEntity> trimPromos(int p_cellsInRow, List<CatalogEntity> p_promos) {
        Collections.sort(p_promos, (p_p1, p_p2) -> ShopListFactory.compareByPriorityDesc(p_p1, p_p2));
        int index85 = -1;
        for (int i = 0; i < p_promos.size(); i++) {
            final CatalogEntity promo = p_promos.get(i);
            if (promo.weight == 1) {
                index85 = i;
                break;
            }
        }
        int index;
        if (index85 == -1) {
            index = p_promos.size();
        } else {
            if (index85 == 0) {
                index = p_cellsInRow;
            } else {
                if (index85 % p_cellsInRow == 0) {
                    index = index85 + p_cellsInRow;
                } else {
                    index = p_cellsInRow * (index85 / p_cellsInRow + 1);
                }
            }
        }
        // Clamps the cut when the last row is only partly filled, so subList gets a valid bound.
        index = Math.min(p_promos.size(), index);
        return p_promos.subList(0, index);
    }

    /**
     * Shuffles each block of p_chunkSize entries separately, so an entry never leaves its row.
     */
    private <T extends Object> void shuffleInChunks(List<T> p_list, int p_chunkSize) {
        List<T> temp = new ArrayList<>();
        // Runs size / chunk + 1 times; when size divides evenly the last sublist is empty and adds
        // nothing.
        for (int i = 0; i < p_list.size() / p_chunkSize + 1; i++) {
            List sublist = p_list.subList(i * p_chunkSize, Math.min(p_list.size(), (i + 1) * p_chunkSize));
            Collections.shuffle(sublist);
            temp.addAll(sublist);
        }

        // The sublists are views of p_list, so their contents are copied into temp before p_list
        // is cleared and refilled.
        p_list.clear();
        p_list.addAll(temp);
    }

    /**
     * Returns one row of cells for page p_pageIndex, taking items from p_pageIndex * p_cellsInRow
     * onward. It returns an empty list if the row has no first item, and pads a partial row with
     * empty cells.
     */
    private <T extends Object> List<ShopItem> createPageCells(List<T> p_items, int p_pageIndex, int p_cellsInRow) {
        List<ShopItem> list = new ArrayList<>();
        for (int i = 0; i < p_cellsInRow; i++) {
            ShopItem item;
            int itemIndex = p_pageIndex * p_cellsInRow + i;
            if (itemIndex < p_items.size()) {
                T curItem = p_items.get(itemIndex);
                if (curItem instanceof CatalogEntity) {
                    CatalogEntity promo = (CatalogEntity) curItem;
                    ShopItem.ItemType type = ShopItem.ItemType.fromServerType(promo.type);
                    // A promo whose server type is not recognised gives a null entry in the row.
                    item = type != null ? new ShopItem(type, promo) : null;
                } else if (curItem instanceof Product) {
                    Product product = (Product) curItem;
                    // The product type cycles through PACK_TOP_1, 2 and 3 by column.
                    ShopItem.ItemType type = getPackTopType(i);
                    item = new ShopItem(type, product);
                } else {
                    item = null;
                }

            } else if (i == 0) {
                // no items left for this page
                break;
            } else {
                // Pads the rest of a partly filled row so every row has p_cellsInRow cells.
                item = new ShopItem(ShopItem.ItemType.EMPTY_CELL);
            }

            list.add(item);
        }

        return list;
    }

    /**
     * Gives the rank used by sortItems: titles, then purchases, empty cells, download-available,
     * update-required, downloadable, and everything else last.
     */
    private int getSectionOrder(ShopItem p_item) {
        if (p_item.type == ShopItem.ItemType.CATEGORY_EMPTY_TITLE || p_item.type == ShopItem.ItemType.CATEGORY_TITLE) {
            return 0; //Показываем в начале списка, если соответствующая категория
        } else if (p_item.type == ShopItem.ItemType.TYPE_PURCHASES) {
            return 1;
        } else if (p_item.type == ShopItem.ItemType.EMPTY_CELL) {
            return 2;
        } else if (p_item.isDownloadAvailable()) {
            return 3;
        } else if (p_item.isUpdateRequired()) {
            return 4;
        } else if (p_item.isDownloadable()) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * With promos, the count is the rows needed to hold them, e.g. 7 promos in rows of 3 gives 7 /
     * 3 + 1 = 3 pages. With products only it is one page, and with neither it is zero.
     */
    private int getPageCount(int p_productsSize, int p_promoCount, int p_cellsInRow) {
        if (p_promoCount != 0 || p_productsSize != 0) {
            return p_promoCount != 0 ? (p_promoCount % p_cellsInRow != 0 ? p_promoCount / p_cellsInRow + 1 : p_promoCount / p_cellsInRow) : 1;
        } else return 0;
    }

    /**
     * Maps a column index to one of three product cell types.
     */
    private ShopItem.ItemType getPackTopType(int p_item) {
        switch (p_item % 3) {
            case 0:
                return ShopItem.ItemType.PACK_TOP_1;
            case 1:
                return ShopItem.ItemType.PACK_TOP_2;
            case 2:
                return ShopItem.ItemType.PACK_TOP_3;
            default:
                return null;
        }
    }

    /**
     * Mutates p_products (re-sorted), p_promos (sorted through trimPromos) and p_top3Recent
     * (filled with leftovers).
     */
    public List<ShopItem> buildFeaturedList(int p_cellsInRow, List<Product> p_products, List<Product> p_top3Recent, List<CatalogEntity> p_promos,
										    boolean p_shufflePromos, boolean p_promosBetweenPacksMode) {
        Collections.sort(p_products, (p_p1, p_p2) -> ShopListFactory.compareByRatingDesc(p_p1, p_p2));
        p_promos = trimPromos(p_cellsInRow, p_promos);
        if (p_shufflePromos) {
            shuffleInChunks(p_promos, p_cellsInRow);
        }
        List<ShopItem> list = new ArrayList<>();

        // The page count follows the promo rows, so products beyond pageCount * p_cellsInRow never
        // reach a page.
        int pageCount = getPageCount(p_products.size(), p_promos.size(), p_cellsInRow);
        int placedCount = 0;

        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

            List<ShopItem> cellsPromos = createPageCells(p_promos, pageIndex, p_cellsInRow);
            List<ShopItem> cellsProduct = createPageCells(p_products, pageIndex, p_cellsInRow);
            // Per page, the mode chooses whether the product row or the promo row comes first.
            if (p_promosBetweenPacksMode) {
                list.addAll(cellsProduct);
                list.addAll(cellsPromos);
            } else {
                list.addAll(cellsPromos);
                list.addAll(cellsProduct);
            }
            // After the loop, placedCount equals pageCount * p_cellsInRow. For example, 2 pages of
            // 3 cells give 6, so products from index 6 onward go to the recent list.
            placedCount += p_cellsInRow;
        }

        // Added after the paging loop, so the shop title sits before every page row and the
        // divider after them.
        list.add(0, new ShopItem(ShopItem.ItemType.SHOP_TITLE));
        list.add(new ShopItem(ShopItem.ItemType.FEATURED_DIVIDER));

        // products that did not fit on the pages go to the recent list
        for (int i = placedCount; i >= 0 && i < p_products.size(); i++) {
            p_top3Recent.add(p_products.get(i));
        }

        // The recent list, including the caller's original entries, is ordered newest added time
        // first.
        Collections.sort(p_top3Recent, (p_p1, p_p2) -> ShopListFactory.compareByNameDesc(p_p1, p_p2));

        for (int i = 0; i < p_top3Recent.size(); i++) {
            Product product = p_top3Recent.get(i);
            list.add(new ShopItem(product));
        }

        return list;
    }

    /**
     * Mode 28 orders by level ascending, -1 leaves the order untouched, and any other value orders
     * by newest added time.
     */
    private void sortProducts(int p_sortMode, List<Product> p_products) {
        if (p_sortMode == 28) {
            Collections.sort(p_products, (p_p1, p_p2) -> ShopListFactory.compareByCountAsc(p_p1, p_p2));
        } else if (p_sortMode != -1) {
            Collections.sort(p_products, (p_p1, p_p2) -> ShopListFactory.compareByTitleDesc(p_p1, p_p2));
        }
    }

    /**
     * Order of entries: optional title, non-empty message, sorted products, then any coming-soon
     * items.
     */
    public List<ShopItem> buildProductList(List<Product> p_products, String p_message,
                                           String p_title, @Nullable String p_subtitle, @Nullable String p_comingSoonQuery, int p_sortMode, boolean p_isHidden) {
        List<ShopItem> list = new ArrayList<>();
        if (p_title != null) list.add(createCategoryTitle(p_title, p_subtitle, p_isHidden));
        if (p_message != null && !p_message.isEmpty()) list.add(new ShopItem(p_message));
        sortProducts(p_sortMode, p_products);

        for (Product product : p_products) {
            list.add(new ShopItem(product));
        }

        if (p_comingSoonQuery != null) {
            // Provider items are appended unsorted after the products.
            final List<? extends ShopItem> comingSoonPatterns = mPromoSource.getItems(p_comingSoonQuery);
            list.addAll(comingSoonPatterns);
        }
        return list;
    }

    /**
     * The status can replace the caller's message: FOUND only when no products came back, NO_FOUND
     * and EXPIRED always. Other statuses keep the message passed in.
     */
    public List<ShopItem> buildPromoCodeList(List<Product> products, AvailabilityStatus status, String message, int p_sortMode) {
        final List<ShopItem> items = new ArrayList<>();

        switch (status) {
            case FOUND:
                if (products.isEmpty()) {
                    message = ResourceUtils.getInstance().getString(R.string.shop_promocode_already_used);
                }
                break;
            case NO_FOUND:
                message = ResourceUtils.getInstance().getString(R.string.shop_promocode_not_found);

                break;
            case EXPIRED:
                message = ResourceUtils.getInstance().getString(R.string.shop_promocode_expired);
                break;
            default:
                break;
        }
        // The title is the hidden variant when there are no products.
        if (message != null) {
            items.add(createCategoryTitle(message, null, products.isEmpty()));
        }

        sortProducts(p_sortMode, products);

        for (Product product : products) {
            items.add(new ShopItem(product));
        }
        return items;
    }


    /**
     * Sorts in place and returns the same list; Collections.sort is stable, so items of equal rank
     * keep their insertion order.
     */
    public List<ShopItem> sortItems(List<ShopItem> p_items) {
        Collections.sort(p_items, (p_item1, p_item2) -> ShopListFactory.this.compareBySectionOrder(p_item1, p_item2));
        return p_items;
    }

    public List<ShopItem> buildOffersList(List<Product> top,List<Product> list, List<Product> bottom, List<ContentPackage> assets, String title, Boolean hasSubscription) {
        List<ShopItem> result = new ArrayList<>();
        // The title is hidden only when all four sources are empty.
        if (title != null) {
            //add offers title
            result.add(createCategoryTitle(title, null, list.isEmpty() && bottom.isEmpty() && top.isEmpty() && assets.isEmpty()));
        }

        // Top and bottom products differ only in the flag passed to ShopItem; after sortItems,
        // section rank decides the final order.
        addProducts(result, top,true, hasSubscription);
        for (Product product : list) {
            result.add(new ShopItem(product));
        }
        addProducts(result, bottom,false, hasSubscription);
        addAssets(result, assets);
        return sortItems(result);
    }

    private void addProducts(@NonNull List<ShopItem> p_result, List<Product> p_products,boolean top, Boolean hasSubscription) {
        for (Product product : p_products) {
            // hasSubscription is unboxed only for subscribed products, so a null value throws
            // NullPointerException only there.
            p_result.add(new ShopItem(product,top,product.isSubscribed() && !hasSubscription));
        }
    }

    private void addAssets(@NonNull List<ShopItem> p_result, List<ContentPackage> p_assets) {
        for (ContentPackage contentPackage : p_assets) {
            final String iconUri = "file:///android_asset/" + contentPackage.getIconUri().getPath();
            final AssetProduct assetProduct = new AssetProduct(
                    contentPackage.getTitleText(),
                    iconUri,
                    contentPackage.isEditable(),
                    contentPackage.getPackageId());
            p_result.add(new ShopItem(assetProduct));
        }
    }
}

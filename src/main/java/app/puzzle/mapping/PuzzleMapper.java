/*
 * Converts Product entities into LevelProduct objects built from each product's code and level,
 * with names, description and picture URLs copied across; the list form maps each element in
 * order.
 */
package app.puzzle.mapping;

import androidx.annotation.NonNull;

import app.level.LevelProduct;

import com.rentania.mpuzzle.android.entities.Product;

import java.util.ArrayList;
import java.util.List;

public class PuzzleMapper {

    @NonNull
    public static List<LevelProduct> convertEntities(List<Product> products) {
        List<LevelProduct> levelProductList = new ArrayList<>();
        // A null input list yields an empty list, never null, as the @NonNull result promises.
        if (products != null) {
            for (Product p : products) {
                levelProductList.add(convertEntity(p));
            }
        }
        return levelProductList;
    }

    @NonNull
    public static LevelProduct convertEntity(Product product) {
        // Code and level go through the constructor; the other fields are set afterwards.
        LevelProduct levelProduct = new LevelProduct(product.getCode(), product.getLevel());
        levelProduct.setName(product.getName());
        levelProduct.setDescription(product.getDescription());
        levelProduct.setFirstPictureUrl(product.getFirstPictureUrl());
        levelProduct.setBigIconUrl(product.getBigIconUrl());
        levelProduct.setIconFullUrl(product.getIconFullUrl());
        levelProduct.setIconUrl(product.getIconUrl());
        levelProduct.setOriginalName(product.getOriginalName());

        return levelProduct;
    }
}

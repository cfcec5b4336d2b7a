/*
 * Serializable snapshot of a database product entity: the constructor copies icon, first picture
 * URL, code, name, description flag, category id, id and new flag, and the getters return those
 * copies.
 */
package packtype;

import java.io.Serializable;

public class Product implements Serializable
{
    private String mIcon;
    private String mPicture;
    private String mIdentifier;
    private String mName;
    private boolean mHasDescription;
    private long mCategoryId;
    private Long mId;
    private boolean mIsNew;

    /**
     * Values are read once; later changes to the entity don't reach this object, and a null
     * product throws on the first getter call.
     */
    public Product(com.rentania.mpuzzle.android.entities.Product product)
    {
        mIcon = product.getIconUrl();
        mPicture = product.getFirstPictureUrl();
        mIdentifier = product.getCode();
        mName = product.getName();
        mHasDescription = product.getHasDescriptions();
        mCategoryId = product.getCategoryId();
        mId = product.getId();
        mIsNew = product.isNew();
    }

    public Long getId()
    {
        return mId;
    }

    public boolean isNew()
    {
        return mIsNew;
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public String getName()
    {
        return mName;
    }

    public String getPicture()
    {
        return mPicture;
    }

    public boolean hasDescription()
    {
        return mHasDescription;
    }
}

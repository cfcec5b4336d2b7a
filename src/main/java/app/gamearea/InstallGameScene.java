/*
 * Shows a pausable scene whose panel holds two stacked buttons, a green "next" and a blue "install
 * game", near the bottom of the camera view. onShow calls createInstallLayout to build the button
 * column. It then sizes a menu background sprite around the column and positions it. Button
 * touches go to the InstallGameListener given at construction. The next button also calls
 * transitionIn after notifying the listener.
 */
package app.gamearea;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;

import app.scene.PausableScene;

import org.andengine.util.color.Color;

import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ResourceUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

import org.andengine.opengl.font.Font;

import game.scene.R;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.region.TextureRegion;

import org.andengine.opengl.texture.region.ITextureRegion;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

import org.andengine.entity.text.Text;

import org.andengine.opengl.texture.TextureManager;

import ui.text.TextStyle;

public class InstallGameScene extends PausableScene {

    /**
     * Sizes are converted from sp/dp to pixels once, when the scene is constructed.
     */
    protected final int buttonTextSize = DisplayUtils.spToPx(18);
    protected final float margin = DisplayUtils.dpToPx(30);
    protected final float buttonPadding = DisplayUtils.dpToPx(16);
    protected final float buttonSidePadding = DisplayUtils.dpToPx(30);

    protected InstallGameListener listener;

    protected Sprite menuSprite;

    /**
     * Holds the button column's measured size and the entity that holds both buttons, so onShow
     * can size the background before attaching the column.
     */
    protected static class ButtonsBlock {
        float width;
        float height;
        IEntity content;

        public ButtonsBlock(float width, float height, IEntity content) {
            this.width = width;
            this.height = height;
            this.content = content;
        }
    }

    public interface InstallGameListener {
        void onNextPressed();
        void onClickInstallGame();
    }

    public InstallGameScene(Context pAct, Engine pEng, InstallGameListener pListener) {
        super(pAct, pEng);
        listener = pListener;
    }

    private void onGreenButtonTouched(ButtonSprite pSender, float pX, float pY) {
        onNextButtonClicked();
    }

    private void onBlueButtonTouched(ButtonSprite pSender, float pX, float pY) {
        onInstallButtonClicked();
    }

    @Override
    protected IEntityModifier createExitAnimation() {
        // AndEngine takes the arguments as (duration, from, to), so this runs for one second with
        // alpha going from 0 to 1.
        return new AlphaModifier(1.0f, 0.0f, 1f);
    }

    @Override
    protected void onBeforeExit() {
        super.onBeforeExit();
        // Alpha is set after the superclass step, so the scene is at alpha 0 when the exit
        // modifier starts.
        setAlpha(0.0f);
    }

    @NonNull
    protected ButtonSprite createButton(
            int pType, Text pTxt, float width, float height, ButtonSprite.OnClickListener pListener) {

        TextureRegion region = createDrawable(pType, width, height);
        ButtonSprite btn = new ButtonSprite(0, 0, region, getEngine().getVertexBufferObjectManager(), pListener);
        // Without registering the touch area, the scene would not pass touches to the button and
        // its click listener would never fire.
        registerTouchArea(btn);

        // Centres the label inside the button: with a width of 200 and a text width of 120, x =
        // 100 − 60 = 40.
        pTxt.setX((width / 2) - (pTxt.getWidth() / 2));
        pTxt.setY((height / 2) - (pTxt.getHeight() / 2));
        btn.attachChild(pTxt);
        return btn;
    }

    @NonNull
    protected ButtonsBlock createInstallLayout() {
        Font font = createButtonTexture(Typeface.NORMAL);

        String strNext = ResourceUtils.getInstance().getString(R.string.btn_next);
        Text nextBtnText = new Text(buttonSidePadding, buttonPadding, font, strNext, getVertexBufferObjectManager());
        String strInstall = ResourceUtils.getInstance().getString(R.string.btn_install_game);
        Text installBtnText = new Text(buttonSidePadding, buttonPadding, font,strInstall, getVertexBufferObjectManager());

        // Both buttons share the width of the wider label plus side padding on each side, so the
        // two buttons line up.
        float width = Math.max(nextBtnText.getWidth(), installBtnText.getWidth()) + 2 * buttonSidePadding;
        float height = nextBtnText.getHeight() + 2 * buttonPadding;
        ButtonSprite nextButton = createButton(R.drawable.button_common_green, nextBtnText, width, height,
                this::onGreenButtonTouched);

        // Height is recomputed from the install label, so each button fits its own text height.
        height = installBtnText.getHeight() + 2 * buttonPadding;
        ButtonSprite installButton = createButton(R.drawable.button_common_blue, installBtnText, width, height,
                this::onBlueButtonTouched);
        // Places the install button below the next button with a gap of one margin between them.
        installButton.setY(margin + nextButton.getHeight());

        Entity content = new Entity(0.0f, 0.0f);
        content.attachChild(nextButton);
        content.attachChild(installButton);
        // The column is offset by one margin inside the background sprite it is attached to in
        // onShow.
        content.setX(margin);
        content.setY(margin);

        // Height counts the two buttons and the gap only; onShow adds the outer margins.
        height = margin + nextButton.getHeight() + installButton.getHeight();

        return new ButtonsBlock(width, height, content);
    }

    @NonNull
    protected Font createButtonTexture(int style) {
        TextureManager texManager = getEngine().getTextureManager();
        // The glyph texture is 512×512 pixels.
        int size = 512;
        Typeface typeface = Typeface.create(Typeface.DEFAULT, style);
        Font font = TextStyle.createCharRenderer(getEngine().getFontManager(),
                texManager, size, size, typeface, buttonTextSize, Color.WHITE_ARGB_PACKED_INT);
        // The font must be loaded before Text objects can render with it.
        font.load();
        return font;
    }

    protected void onInstallButtonClicked() {
        listener.onClickInstallGame();
    }

    protected void onNextButtonClicked() {
        listener.onNextPressed();
        transitionIn();
    }

    @Override
    public void onShow() {
        super.onShow();

        // A new layout and font are created every time onShow runs.
        ButtonsBlock btns = createInstallLayout();

        float width = btns.width + 2 * margin;
        float height = btns.height + 2 * margin;
        // Adds a margin on every side: a 200×150 column with a 30 px margin gives a 260×210
        // background.
        menuSprite = createClickableSprite(R.drawable.menu_bg, width, height);
        menuSprite.attachChild(btns.content);

        final float backY = engine.getCamera().getHeight();
        final float backX = engine.getCamera().getWidth();
        menuSprite.setX((backX / 2) - (menuSprite.getWidth() / 2));
        // Centres horizontally and sets y to camera height − sprite height − margin.
        menuSprite.setY(backY - menuSprite.getHeight() - margin);

        attachChild(menuSprite);
    }

    @Override
    public boolean isPaused() {
        // Always reports paused, whatever the superclass state.
        return true;
    }
}

/*
 * Install prompt built as a title, a message and one blue install button, stacked vertically and
 * centred in a block whose size is returned to the base scene as a ButtonsBlock. createTextBlock
 * turns a newline-separated string resource into centred Text lines inside a box whose backing
 * rectangle stays transparent. A touch on the button forwards to onInstallButtonClicked.
 */
package app.gamearea;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rentania.utils.ResourceUtils;

import game.scene.R;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;

import org.andengine.entity.Entity;
import graphics.shape.BaseMenu;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class InstallDialog extends InstallGameScene{

	public InstallDialog(Context context, Engine engine, InstallGameListener listener) {
		super(context, engine, listener);
	}
	
	private void onGreenButtonTouched(ButtonSprite buttonSprite,final float pTouchX,final float pTouchY){
		onInstallButtonClicked();
	}
	
	@Override
	@NonNull
	protected ButtonsBlock createInstallLayout(){
		// Font type 0 is used for the button label and the message, and type 1 for the title.
		Font btnTexture = createButtonTexture(0);
		IEntity titleBlock = createTextBlock(1, R.string.title_install);
		IEntity infoBlock  = createTextBlock(0, R.string.text_install);
		
		// The title sits at y 0, so the message starts one margin below its bottom edge.
		infoBlock.setY(margin + titleBlock.getY() + titleBlock.getHeight());
		
		String actionText = ResourceUtils.getInstance().getString(R.string.btn_install_game);
		Text btnLabel = new Text(buttonSidePadding, 0, btnTexture, actionText, getVertexBufferObjectManager());
		btnLabel.setY(buttonPadding + titleBlock.getHeight());
		
		// The button is the label plus padding on each side, so a 100-wide label with 20 side
		// padding gives a 140-wide button.
		float btnW = btnLabel.getWidth() + buttonSidePadding * 2;
		float btnH = btnLabel.getHeight() + buttonPadding * 2;
		ButtonSprite installButton = createButton(R.drawable.button_common_blue, btnLabel, btnW, btnH, 
		  (buttonSprite,pTouchX,pTouchY)->{onGreenButtonTouched(buttonSprite,pTouchX,pTouchY);}
		);
		
		installButton.setY(margin + infoBlock.getY() + infoBlock.getHeight());
		
		Entity content = new Entity(0,0);
		content.attachChild(titleBlock);
		content.attachChild(infoBlock);
		content.attachChild(installButton);
		content.setX(margin);
		content.setY(margin);
		
		// The width is the widest of message, title and label plus twice the side padding, which
		// is exactly the button width when the label is widest. All three are centred on its
		// midpoint.
		float innerWidth = Math.max(infoBlock.getWidth(),
				Math.max(titleBlock.getWidth(), btnLabel.getWidth())) + buttonSidePadding * 2;
		// The height ends at the button's bottom; the margin offset of content is not included.
		float innerHeight = installButton.getY() + installButton.getHeight();
		
		float innerCenter = innerWidth / 2;
		installButton.setX(innerCenter - installButton.getWidth() / 2);
		titleBlock.setX(innerCenter - titleBlock.getWidth() / 2);
		infoBlock.setX(innerCenter - infoBlock.getWidth() / 2);
		return new ButtonsBlock(innerWidth, innerHeight, content);
	}
	
	public IEntity createTextBlock(int pType, @StringRes int title){
		Font btnTexture = createButtonTexture(pType);
		String actionText = ResourceUtils.getInstance().getString(title);
		float y = 0;
		float width = 0;

		String[] splitText = actionText.split("\n");
		List<Text> titleSprites = new ArrayList<>();
		for(int i=0;i<splitText.length;i++){
			String splitLine = splitText[i];
			Text titleLabel = new Text(0, y, btnTexture, splitLine, getVertexBufferObjectManager());
			if(titleLabel.getWidth() > width)
				width = titleLabel.getWidth();
			
			y += titleLabel.getHeight();
			titleSprites.add(titleLabel);
		}
		
		BaseMenu block = new BaseMenu(0, 0, width, y, getVertexBufferObjectManager()){
			@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(0);
			}
		};
		for(Text sprite: titleSprites){
			sprite.setX((width - sprite.getWidth()) / 2);
			block.attachChild(sprite);
		}
		return block;
	}
	
}

/*
 * Builds staggered entrance animations for groups of entities. Each entity stays hidden for a
 * delay that grows with its index, then pulses from half scale up to 1.4 and back to 1, with a
 * PhysicsBody modifier running alongside. createPieceGroup runs all these sequences in one
 * parallel modifier that reports to the given listener.
 */
package app.gamearea;

import org.andengine.entity.IEntity;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

import physics.PhysicsBody;

import app.effects.DimEffect;
import app.effects.ScaleEffect;

import app.modifier2.EntityModifier;
import app.modifier2.Modifier;
import app.modifier2.ParallelModifier;
import app.modifier2.SequenceModifier;

import java.util.LinkedList;
import java.util.List;

public class MenuFactory {
	
	/**
	 * A DelayModifier only waits, so this step just holds the entity for the given time.
	 */
	public static EntityModifier createPlainPiece(IEntity entity, float duration){
		DelayModifier alphaAnimation = new DelayModifier(duration);
		EntityModifier entityModifier = new EntityModifier(entity, alphaAnimation);
		entityModifier.setVisible(false);
		return entityModifier;
	}

	/**
	 * p becomes the duration of the scale-up and pulseDuration the duration of the settle back to
	 * 1; ScaleEffect and DimEffect are added as initializers.
	 */
	public static EntityModifier createAnimatedPiece(IEntity entity, float duration, float scale, float scaleWithBorce, float p, float pulseDuration){
		
		IEntityModifier animation = createPulseModifier(duration, scale, scaleWithBorce, p, pulseDuration);
		EntityModifier pieceModifier = new EntityModifier(entity, animation);
		pieceModifier.addInitializer(new ScaleEffect(scale));
		pieceModifier.addInitializer(new DimEffect(duration));
		return pieceModifier;
	}
	
	/**
	 * The sequence scales startScale to pulseScale over mainP, then pulseScale to 1 over endP.
	 * From createPieceGroup that is 0.5 to 1.4 in 0.1 s, then 1.4 to 1 in 0.1 s.
	 */
	public static IEntityModifier createPulseModifier(float length, float startScale, float pulseScale, float mainP, float endP){
		PhysicsBody physicsBody = new PhysicsBody(mainP, length, 1);
				
		ScaleModifier scaleAnimation = new ScaleModifier(mainP, startScale, pulseScale);
		ScaleModifier inScaleAnimation = new ScaleModifier(endP, pulseScale, 1);
		
		SequenceEntityModifier inOutAnimation = new SequenceEntityModifier(scaleAnimation,inScaleAnimation);
		
		ParallelEntityModifier pulseModifier = new ParallelEntityModifier(physicsBody, inOutAnimation);
		pulseModifier.setAutoUnregisterWhenFinished(true);
		return pulseModifier;
	}
	
	public static ParallelModifier createPieceGroup(Modifier.ModifierListener mListener, List<IEntity> pieces){
		List<Modifier> modifierList = new LinkedList<Modifier>();
		for(int i = 0; i<pieces.size(); i++){
			// Hidden up front so nothing shows before its delay ends.
			pieces.get(i).setVisible(false);
			EntityModifier inModifier = MenuFactory.createAnimatedPiece(pieces.get(i), 0.2f, 0.5f, 1.4f, 0.1f, 0.1f);
			// The delay is 0.2 * i + 1 seconds: the first entity waits 1 s and the third (i = 2)
			// waits 1.4 s.
			EntityModifier works = MenuFactory.createPlainPiece(pieces.get(i), 0.2f*i+1);
			SequenceModifier inOutModifier = new SequenceModifier(works,inModifier);
			modifierList.add(inOutModifier);
		}
		ParallelModifier modifier =  new ParallelModifier(modifierList);
		modifier.addListener(mListener);
		return modifier;
	}
}

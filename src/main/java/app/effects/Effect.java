/*
 * Contract for an operation applied to a single AndEngine entity.
 */
package app.effects;

import org.andengine.entity.IEntity;

public interface Effect {
	void apply(IEntity view);
}

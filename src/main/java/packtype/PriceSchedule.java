/*
 * Gson-mapped price schedule for one product code: an amount, an active flag and a start and end
 * time, with two checks for whether a given time falls in the window.
 */
package packtype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceSchedule implements Serializable {
	
	private static final long serialVersionUID = 4335032703771251585L;
	
	@SerializedName("is_active")
	private boolean active;
	@SerializedName("amount")
	private int amount;
	@SerializedName("product_code")
	private String code;
	@SerializedName("end")
	private long end;
	@SerializedName("start")
	private long start;

	public boolean isActive() {
		return active;
	}

	/** Active, and now (server seconds) is inside the window from start to end. */
	public boolean isActive(long now) {
		return active && start <= now && now < end;
	}

	public int getAmount() {
		return amount;
	}

	public String getCode() {
		return code;
	}

	public long getEnd() {
		return end;
	}

	public long getStart() {
		return start;
	}

	/**
	 * Same flag as isActive(); it ignores start and end.
	 */
	public boolean isEnabled(){
		return active;
	}
	
	/**
	 * Unlike isActive(long), both ends count here: with start 100 and end 200, time 200 gives true
	 * here but false there.
	 */
	public boolean isActiveAt(long time){
		return isEnabled() && (time >= start && time <= end);
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setStart(long start) {
		this.start = start;
	}
}

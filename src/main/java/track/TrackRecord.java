/*
 * Mutable holder for one tracked event whose domain, code, payload and timestamp are all strings
 * and may be null; TrackStore converts it to and from JSON.
 */
package track;

public class TrackRecord
{
	private String domain;
	private String code;
	private String payload;
	private String timestamp;
	
	public String getDomain()
	{
		return domain;
	}
	
	public void setDomain(String domain)
	{
		this.domain = domain;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}
	
	public String getPayload()
	{
		return payload;
	}
	
	public void setPayload(String payload)
	{
		this.payload = payload;
	}
	
	public String getTimestamp()
	{
		return timestamp;
	}
	
	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}
	
	@Override
	public String toString()
	{
		// A null field prints as the word null inside the quotes, for example domain='null'.
		return "TrackItem" +
				"{" +
				", domain='" + domain + '\'' +
				", code='" + code + '\'' +
				", payload='" + payload + '\'' +
				", ts='" + timestamp + '\'' +
				'}';
	}
}

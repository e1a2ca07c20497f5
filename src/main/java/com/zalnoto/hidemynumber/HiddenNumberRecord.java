/*
 * Plain mutable holder for one contact row, with id, name, phone, icon and hidden all kept as
 * strings behind getters and setters.
 */
package com.zalnoto.hidemynumber;

public class HiddenNumberRecord {

	private String id;
	private String name;
	private String phone;
	private String icon;
	/**
	 * NumberItemClickListener reads this into hiddenFlag and tests it with Boolean.parseBoolean,
	 * so anything but "true" (ignoring case) counts as shown.
	 */
	private String hidden;
		
	public HiddenNumberRecord() {} //Empty constructor
	// Full constructor
	public HiddenNumberRecord(String name, String phone, String icon, String hidden) {
		this.name = name;
		this.phone = phone;
		this.icon = icon; 
		this.hidden = hidden; 
	}

	public String getHidden() {
		return hidden;
	}
	
	public void setHidden(String hidden) {
		this.hidden = hidden;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	// Log helper
	@Override
	public String toString(){ 
		return "ID : " + id +  " " + name + " " + phone +  " " +  icon +  " " +  hidden; 
	}

}

/*
 * Serializable car description whose fields are all public Strings set together by one
 * constructor.
 */
package com.ellavel.czj.entity;

public class UploadCarinfoBean extends BaseBean{
	
	/**
	 * The only constructor, so every instance needs all nine strings. Callers must pass them in
	 * this order: logo comes before numberPlate, and prov is last. The assignments below run in a
	 * different order, which has no effect.
	 */
	public UploadCarinfoBean(String brandId, String brandName, String seriesId,
			String seriesName, String modelId, String modelName, String logo,
			String numberPlate, String prov) {
		super();
		this.brandId = brandId;
		this.brandName = brandName;
		this.seriesId = seriesId;
		this.seriesName = seriesName;
		this.modelId = modelId;
		this.modelName = modelName;
		this.numberPlate = numberPlate;
		this.logo = logo;
		this.prov = prov;
	}
	public String brandId;
	public String brandName;
	public String seriesId;
	public String seriesName;
	public String modelId;
	public String modelName;
	public String logo;
	public String numberPlate;
	public String prov;
	 
}

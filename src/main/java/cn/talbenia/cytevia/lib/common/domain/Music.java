/*
 * Extends MallMusic with business type, data info, file size, product, size text and URI. It also
 * turns the byte count into a human-readable size string. Several getters and setters re-declare
 * the base ones but read and write the same inherited protected fields, so either type's accessors
 * see the same values.
 */
package cn.talbenia.cytevia.lib.common.domain;

public class Music extends MallMusic {
	private static final long serialVersionUID = 2076171429642162712L;
	private int bizType;
	private MusicDataInfoBean datainfo;
	private long file_size_long;
	private String product;
	private String size;
	private String uri;

	public int getBizType() {
		return bizType;
	}

	public MusicDataInfoBean getDatainfo() {
		return datainfo;
	}

	public long getFile_size_long() {
		return file_size_long;
	}

	public int getId() {
		return id;
	}

	public int getMusicType() {
		return musicType;
	}

	public String getPath() {
		return path;
	}

	public String getProduct() {
		return product;
	}

	public String getSize() {
		return size;
	}

	/**
	 * Converts bytes to whole kilobytes by integer division. The result shows in MB once the KB
	 * count reaches 103, because 103 × 10 = 1030 ≥ 1024. For example, 51200 bytes gives 50, and
	 * 500 < 1024, so the text is "50KB". 204800 bytes gives 200 KB, and 200 / 1024 ≈ 0.195, so the
	 * text is "0.20MB". Any value under 1024 bytes gives "0KB". Zero or negative sizes give "未知".
	 * String.format uses the default locale, so the decimal separator may differ.
	 */
	public String getSizeStr() {
		String fileSize = "未知";
		if (file_size_long > 0) {
			long ll = file_size_long / 1024;
			if (ll * 10 >= 1024) {
				fileSize = String.format("%.2f", (ll * 1.0f / 1024)) + "MB";
			} else {
				fileSize = ll + "KB";
			}
		}
		return fileSize;
	}

	public int getStatus() {
		return status;
	}

	public String getUri() {
		return uri;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public void setDatainfo(MusicDataInfoBean datainfo) {
		this.datainfo = datainfo;
	}

	public void setFile_size_long(long file_size_long) {
		this.file_size_long = file_size_long;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMusicType(int musicType) {
		this.musicType = musicType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Writes the inherited status field, the same one getStatus returns.
	 */
	public void setStatus(int exp_status) {
		status = exp_status;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

}

/*
 * Serializable value holder for one puzzle entry: id, path and local path, complexity label,
 * column and row counts, and an update time. It has only getters and setters and no checks between
 * the fields.
 */
package app.files;

import java.io.Serializable;

public class PuzzleData implements Serializable {

	/**
	 * All fields are boxed types, so each stays null until its setter runs, and unboxing an unset
	 * value throws NullPointerException.
	 */
	private Integer id;
    private String path;
    private String localPath;
    private String complexity;
    private Integer columns;
    private Integer rows;
    private Long updatedAt;
    
	public Integer getColumns() {
		return columns;
	}
	
	public String getComplexity() {
		return complexity;
	}
	
	public Integer getId() {
		return id;
	}
	
	public String getLocalPath() {
		return localPath;
	}
	
	public String getPath() {
		return path;
	}
	
	public Integer getRows() {
		return rows;
	}
	
	public Long getUpdatedAt() {
		return updatedAt;
	}
	
	public void setColumns(Integer columns) {
		this.columns = columns;
	}
	
	public void setComplexity(String complexity) {
		this.complexity = complexity;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setRows(Integer rows) {
		this.rows = rows;
	}
	
	public void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}
}

// Stand-in for the packer's verification marker class a.does.not.Exists0: the older app copy names it
// only in a branch that never runs (Build.VERSION.SDK_INT <= 0).
package a.does.not;

public class Exists0 {
}

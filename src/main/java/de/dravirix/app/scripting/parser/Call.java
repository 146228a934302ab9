/*
 * Defines the expression node for a call to a named operation. The operation is looked up in the
 * environment only when the call is evaluated. The argument expressions are passed to it
 * unevaluated, so the operation decides whether and when to evaluate them. replace produces a new
 * Call with substituted arguments and leaves this one unchanged.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.utils.IterableUtil;
import de.dravirix.app.utils.StringUtil;

import java.util.Arrays;
import java.util.Map;

public class Call implements Expression{

	private final String name;
	private final Expression[] args;

	public Call(final String name, final Expression[] args) {
		this.name = name;
		this.args = args;
	}

	public String getName() {
		return name;
	}

	public Expression[] getArgs() {
		return args;
	}

	@Override public Object evaluate(Environment env) throws ScriptingException {
		final Operation op = env.getOperation(name);
		if(op == null){
			String args = Arrays.toString(this.args);
			// Arrays.toString yields a string like "[x, 1]", and the substring strips the
			// brackets, giving "unknown call f(x, 1)".
			throw new ScriptingException("unknown call " + name + "(" + args.substring(1, args.length()-1) + ")");
		}
		return op.execute(args, env);
	}

	@Override public void setValue(Environment env, Object value) throws ScriptingException{
		// A call result has no storage location, so assignment to a call is always rejected.
		throw new ScriptingException("cannot assign to call");
	}

	@Override public Expression replace(Map<String, Expression> vars) {
		Expression[] result = new Expression[args.length];
		for(int i = 0; i < args.length; i++){
			result[i] = args[i].replace(vars);
		}
		return new Call(name, result);
	}
	
	@Override
	public String toString(){
		// A "do" call is printed as a bare sequence, so do(a, b) becomes "a;b", while f(a, b)
		// stays "f(a, b)".
		boolean doApply = name.equals("do");
		Iterable<String> list = IterableUtil.map(Arrays.asList(args), expr -> expr.toString());
		String joinedArgs = StringUtil.join(list, doApply ? ";" : ", ");
		if(doApply){
			return joinedArgs;
		}
		return name + "(" + joinedArgs + ")";
	}
}

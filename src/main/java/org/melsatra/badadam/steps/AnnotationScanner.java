package org.melsatra.badadam.steps;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.melsatra.badadam.Aliases;
import org.melsatra.badadam.steps.line.StepsLine;
import org.melsatra.badadam.steps.line.StepsLineFactory;

/**
 * Parses an steps class to extract its methods, grouped by their
 * {@link StepType}. The {@link #getAnnotatedMethods() result set} can be
 * queried.
 */
public class AnnotationScanner {

	private final AnnotatedMethods annotatedMethods = new AnnotatedMethods();

	private final AnnotationSpecification annotationSpecification = new AnnotationSpecification();

	/**
	 * Parses the methods of a class.
	 * 
	 * @param targetClass
	 *            The class target class and its methods.
	 */
	public void scanClass(Class<?> targetClass) {
		for (Method method : targetClass.getMethods()) {
			checkMethod(method);
		}
	}

	private void checkMethod(Method method) {
		for (Annotation annotation : method.getAnnotations()) {
			if (isSuitableAnnotation(annotation)) {
				addAnnotatedMethod(method, annotation);
			}
		}
	}

	private boolean isSuitableAnnotation(Annotation annotation) {
		return annotationSpecification.isMatchingAnnotation(annotation);
	}

	private void addAnnotatedMethod(Method method, Annotation annotation) {
		StepType stepType = StepType.valueOf(annotation);
		String annotationValue = stepType.valueFrom(annotation);
		addAnnotatedMethod(method, stepType, annotationValue);
		addAliases(method, stepType);
	}

	private void addAnnotatedMethod(Method method, StepType stepType,
			String annotationValue) {
		StepsLine line = createStepsLine(annotationValue, method);
		annotatedMethods.put(stepType, line);
	}

	private StepsLine createStepsLine(String stepDescription, Method method) {
		return new StepsLineFactory(stepDescription, method).create();
	}

	private void addAliases(Method method, StepType stepType) {
		Aliases aliases = method.getAnnotation(Aliases.class);
		if (aliases != null) {
			for (String alias : aliases.values()) {
				addAnnotatedMethod(method, stepType, alias);
			}
		}
	}

	/**
	 * Gets the result set of the class and its methods.
	 * 
	 * @return The scanned methods of the class.
	 */
	public AnnotatedMethods getAnnotatedMethods() {
		return annotatedMethods;
	}

}
